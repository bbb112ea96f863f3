/*
 * A single-method callback that takes a BasePendingResult; the implementations here remove it or
 * clean up after it.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface ResultRemovalListener {
    void onResultRemoved(BasePendingResult<?> result);
}

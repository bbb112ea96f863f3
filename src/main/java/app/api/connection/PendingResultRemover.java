/*
 * Removes each result passed to onResultRemoved from the zaky collection of the zacp manager it
 * was built with.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zacp;

public final class PendingResultRemover implements ResultRemovalListener {

    public final zacp manager;

    public PendingResultRemover(zacp manager) {
        this.manager = manager;
    }

    @Override
    public final void onResultRemoved(BasePendingResult<?> result) {
        this.manager.zaky.remove(result);
    }

}

/*
 * Base for API calls whose result type is Status.
 */
package app.common.api.impl;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiMethod extends CommonApiMethod {

    public StatusApiMethod(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * On failure the Status itself becomes the result, since Status implements Result, so no
     * wrapper object is built.
     */
    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}

/*
 * Carries a numeric status back to a waiting call: zaj wraps the code in a new Status and sets it
 * on the stored ResultHolder.
 */
package app.common.api.impl;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusResultCallback extends zaa {

    /**
     * Receives the result; ServiceRequestMethod passes itself here.
     */
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zaj(int statusCode) {
        resultHolder.setResult(new Status(statusCode));
    }
}

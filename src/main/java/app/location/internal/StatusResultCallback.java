/*
 * Callback that takes a zzad reply and completes a Status result holder with that reply's status.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzak;

public final class StatusResultCallback extends zzak {

    public final BaseImplementation.ResultHolder<Status> resultHolder;
    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zza(zzad result) {
        // Only getStatus() is forwarded; everything else in the zzad reply is ignored.
        resultHolder.setResult(result.getStatus());
    }
}

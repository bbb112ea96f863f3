/*
 * Call that passes one stored boolean flag to the zzaz client and then reports success.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;

public final class BooleanCall extends BaseLocationCall {
    public final boolean enabled;

    public BooleanCall(GoogleApiClient google, boolean enabled) {
        super(google);
        this.enabled = enabled;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(enabled);
        // Success is set only after zza returns; if zza throws RemoteException, this line is
        // skipped and the exception leaves doExecute.
        setResult(Status.RESULT_SUCCESS);
    }
}

/*
 * Activity recognition call that passes one PendingIntent to the client's zzb method and reports
 * success as soon as that call returns.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;

public final class RemoveUpdatesCall extends BaseActivityRecognitionCall {
    public final PendingIntent pendingIntent;

    public RemoveUpdatesCall(GoogleApiClient google, PendingIntent intent) {
        super(google);
        this.pendingIntent = intent;
    }


    /**
     * Uses zzb, not zza, even though only a PendingIntent is passed.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zzb(pendingIntent);
        // Success is set synchronously here; no callback is passed, so nothing else completes this
        // call.
        setResult(Status.RESULT_SUCCESS);
    }
}

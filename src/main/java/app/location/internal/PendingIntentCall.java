/*
 * Call that passes one stored PendingIntent to the zzaz client, with a StatusResultCallback
 * wrapping this call so the client's reported Status completes it.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class PendingIntentCall extends BaseLocationCall {
    public final PendingIntent pendingIntent;

    public PendingIntentCall(GoogleApiClient google, PendingIntent intent) {
        super(google);
        pendingIntent = intent;
    }


    /**
     * Unlike the activity recognition calls, success is not set here; it arrives through the
     * callback.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(pendingIntent, new StatusResultCallback(this));
    }
}

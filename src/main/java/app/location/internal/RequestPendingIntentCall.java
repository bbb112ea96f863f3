/*
 * Location update request call delivered through a PendingIntent. It passes the LocationRequest
 * and the PendingIntent to the client, along with a StatusResultCallback that completes this call
 * with the Status the client reports.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationRequest;

public final class RequestPendingIntentCall extends BaseLocationCall {

    public final LocationRequest request;
    public final PendingIntent pendingIntent;

    public RequestPendingIntentCall(GoogleApiClient google, LocationRequest request,
                                    PendingIntent intent) {
        super(google);
        this.request = request;
        this.pendingIntent = intent;
    }



    /**
     * No ListenerHolder is built here, so no looper is involved; the PendingIntent carries the
     * updates.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(request, pendingIntent,
                new StatusResultCallback(this));
    }
}

/*
 * Geofence registration call: it stores a GeofencingRequest and the PendingIntent to fire, and on
 * execution passes both, with itself as the last argument, to the zzaz client. Being an
 * AbstractLocationResultCall, it follows that class's result handling.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.GeofencingRequest;

public final class GeofencingCall extends AbstractLocationResultCall {
    public final GeofencingRequest request;
    public final PendingIntent pendingIntent;

    public GeofencingCall(GoogleApiClient googleApiClient,
                             GeofencingRequest geofencingRequest,
                             PendingIntent pendingIntent) {
        super(googleApiClient);
        this.request = geofencingRequest;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Both fields are final and set only in the constructor, so this call sends the same request
     * each time it runs.
     */
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(request, pendingIntent, this);
    }
}

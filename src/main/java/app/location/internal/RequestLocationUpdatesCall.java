/*
 * Status-returning location call that registers a listener for location updates under a
 * LocationRequest. Executing it wraps the listener in a holder named with the simple name of
 * LocationListener, the name RemoveLocationListenerCall later uses to build its removal key. The
 * request, holder and a StatusResultCallback bound to this call then go to the connected client.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationUpdatesCall extends BaseLocationCall {
    public final LocationListener listener;
    public final LocationRequest request;

    public RequestLocationUpdatesCall(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        super(client);
        this.request = request;
        this.listener = listener;
    }

    /**
     * The holder is created on each execution, so re-running this call registers a fresh holder
     * for the same listener.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzaz) client).zza(this.request, ListenerHolders.createListenerHolder(this.listener, zzbm.zzc(), LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}

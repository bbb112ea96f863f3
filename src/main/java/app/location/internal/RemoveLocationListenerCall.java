/*
 * Status-returning location call that unregisters a listener. When executed, it builds a key from
 * the listener and the simple name of LocationListener, the same name RequestLocationUpdatesCall
 * gives its holder. It passes that key to the connected client and reports the outcome through a
 * StatusResultCallback bound to this call.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationListener;

public final class RemoveLocationListenerCall extends BaseLocationCall {
    public final LocationListener listener;

    public RemoveLocationListenerCall(GoogleApiClient client, LocationListener listener) {
        super(client);
        this.listener = listener;
    }

    /**
     * The framework-supplied client is cast to zzaz; a client of any other type throws
     * ClassCastException here.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzaz) client).zza(ListenerHolders.createListenerKey(this.listener, LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}

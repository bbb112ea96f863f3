/*
 * Call that identifies a LocationCallback by a ListenerHolder key and passes that key, with a
 * StatusResultCallback wrapping this call, to the zzaz client's zzb method.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackCall extends BaseLocationCall {
    public final LocationCallback callback;

    public LocationCallbackCall(GoogleApiClient google, LocationCallback callback) {
        super(google);
        this.callback = callback;
    }

    /**
     * The key uses the same callback and the same LocationCallback simple name tag that
     * RequestLocationCallbackCall uses to build its holder.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zzb(ListenerHolders.createListenerKey(callback, LocationCallback.class
                .getSimpleName()), new StatusResultCallback(this));
    }
}

/*
 * Location update request call for a LocationListener: it keeps the request, the listener and a
 * looper. When executed, it wraps the listener in a ListenerHolder built from zzbm.zza(looper) and
 * tagged with the LocationListener simple name. The holder goes to the client with a
 * StatusResultCallback.
 */
package app.location.internal;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationListenerCall extends BaseLocationCall {
    public final LocationRequest request;
    public final LocationListener listener;
    public final Looper looper;

    public RequestLocationListenerCall(GoogleApiClient google, LocationRequest request,
                                       LocationListener listener, Looper looper) {
        super(google);
        this.request = request;
        this.listener = listener;
        this.looper = looper;
    }

    /**
     * Unlike RequestLocationCallbackCall, the LocationRequest is passed as is, without the
     * zzbd.zza conversion.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(request, ListenerHolders.createListenerHolder(this.listener,
                zzbm.zza(this.looper), LocationListener.class.getSimpleName()),
                new StatusResultCallback(this));
    }
}

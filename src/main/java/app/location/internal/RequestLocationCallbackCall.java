/*
 * Location update request call for a LocationCallback. It holds the request, the callback and a
 * looper. On execution, zzbd.zza converts the LocationRequest, and the callback is wrapped in a
 * ListenerHolder built from zzbm.zza(looper) and tagged with the LocationCallback simple name.
 * Both go to the client with a StatusResultCallback, so the reported Status completes this call.
 */
package app.location.internal;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationCallbackCall extends BaseLocationCall {
    public final LocationRequest request;
    public final LocationCallback callback;
    public final Looper looper;

    public RequestLocationCallbackCall(GoogleApiClient google,
                                       LocationRequest request, LocationCallback callback,
                                       Looper looper) {
        super(google);
        this.request = request;
        this.callback = callback;
        this.looper = looper;
    }

    /**
     * The tag matches the one LocationCallbackCall uses for its key, so both calls identify the
     * same callback the same way.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(zzbd.zza(request),
                ListenerHolders.createListenerHolder(callback, zzbm.zza(looper),
                LocationCallback.class.getSimpleName()), new StatusResultCallback(this));
    }
}

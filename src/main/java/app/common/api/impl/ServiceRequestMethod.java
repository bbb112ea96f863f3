/*
 * A call whose result is a Status. doExecute hands the service a StatusResultCallback that wraps
 * this method, and that callback later sets this method's result.
 */
package app.common.api.impl;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zal;

public final class ServiceRequestMethod extends StatusApiMethod {

    public ServiceRequestMethod(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Both casts throw ClassCastException if the client is not a zai or its service is not a zal.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zal) ((zai) anyClient).getService()).zaa(new StatusResultCallback(this));
    }
}

/*
 * A client builder that never produces a client, because every buildClient call throws.
 */
package app.signin.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // NoSuchMethodError is an Error, so a caller that catches only Exception will not
        // intercept it.
        throw new NoSuchMethodError();
    }
}

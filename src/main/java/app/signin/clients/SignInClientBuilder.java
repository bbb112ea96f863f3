/*
 * Creates the sign-in client for an API: buildClient turns the untyped options into SignInOptions
 * and passes them, with the other arguments, to a new SignInClientImpl.
 */
package app.signin.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null options object of any other type makes this cast throw ClassCastException.
        SignInOptions signInOptions = (SignInOptions) options;
        // Null options fall back to SignInOptions.DEFAULT, so the client never receives null
        // options.
        if (signInOptions == null) {
            signInOptions = SignInOptions.DEFAULT;
        }

        return new SignInClientImpl(context, looper, true, clientSettings, signInOptions, connectionCallbacks, onConnectionFailedListener);
    }
}

/*
 * Adapts a GoogleApiClient.OnConnectionFailedListener to the BaseGmsClient failure-listener
 * interface, relaying each ConnectionResult to the wrapped listener.
 */
package api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final GoogleApiClient.OnConnectionFailedListener listener;

    public ConnectionFailedForwarder(GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.listener = onConnectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // No filtering happens here; the listener receives the same ConnectionResult object the
        // client reported.
        this.listener.onConnectionFailed(connectionResult);
    }
}

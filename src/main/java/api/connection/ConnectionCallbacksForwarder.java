/*
 * Adapts a GoogleApiClient.ConnectionCallbacks to the BaseGmsClient callback interface by passing
 * each connect and suspend event straight to the wrapped object.
 */
package api.connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksForwarder implements BaseGmsClient.BaseConnectionCallbacks {
    public final GoogleApiClient.ConnectionCallbacks callbacks;

    public ConnectionCallbacksForwarder(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.callbacks = connectionCallbacks;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The bundle may be null and is handed on as is.
        this.callbacks.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }
}

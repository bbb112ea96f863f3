/*
 * Completes a StatusPendingResult when a GoogleApiClient fails to connect.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class ConnectionFailureStatus implements GoogleApiClient.OnConnectionFailedListener
{
    public final StatusPendingResult result;

    public ConnectionFailureStatus(final StatusPendingResult result)
    {
        this.result = result;
    }

    @Override
    public final void onConnectionFailed(@NonNull final ConnectionResult connectionResult)
    {
        // The ConnectionResult is not inspected: every failure yields status code 8, whatever its
        // error code or resolution.
        this.result.setResult(new Status(8));
    }
}

/*
 * Handles the Status result of a call made through a zaaw. It first calls zaf on the Storage
 * instance for zaaw.zac(service), may reconnect, then completes the StatusPendingResult and may
 * disconnect the given client.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaw;

public final class ResultCallbackStatus implements ResultCallback
{
    public final zaaw service;
    public final StatusPendingResult result;
    public final boolean disconnectAfter;
    public final GoogleApiClient client;

    public ResultCallbackStatus(final zaaw service, final StatusPendingResult result, final boolean disconnectAfter, final GoogleApiClient client)
    {
        this.service = service;
        this.result = result;
        this.disconnectAfter = disconnectAfter;
        this.client = client;
    }

    @Override
    public final void onResult(@NonNull final Result result)
    {
        // The result must be a Status; any other Result type makes this cast throw.
        final Status status = (Status) result;
        Storage.getInstance(zaaw.zac(this.service)).zaf();
        // Reconnects only when the status is successful and the service is already connected.
        if (status.isSuccess() && this.service.isConnected()) this.service.reconnect();
        this.result.setResult(status);
        // The client disconnects only after the pending result has been set.
        if (this.disconnectAfter) this.client.disconnect();
    }
}

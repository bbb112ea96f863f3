/*
 * Waits for a GoogleApiClient connection and then calls zaaw.zaa with that client, the pending
 * status result and true. A suspended connection is ignored.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedSignInCallback implements GoogleApiClient.ConnectionCallbacks
{
    public final zaaw service;
    public final AtomicReference<GoogleApiClient> clientRef;
    public final StatusPendingResult result;

    public ConnectedSignInCallback(final zaaw service, final AtomicReference<GoogleApiClient> clientRef, final StatusPendingResult result)
    {
        this.service = service;
        this.clientRef = clientRef;
        this.result = result;
    }

    @Override
    public final void onConnected(final Bundle bundle)
    {
        // The client is read from the AtomicReference only now, so it can be stored there after
        // this callback is created.
        zaaw.zaa(this.service, this.clientRef.get(), this.result, true);
    }

    @Override
    public final void onConnectionSuspended(final int cause)
    {

    }
}

/*
 * Connection and failure callbacks for a zaak instance. On connect it passes a new
 * SignInResponseCallback to zaak.zaf(manager).zaa. On failure it takes the zaak lock and,
 * depending on zaak.zab(manager, result), either calls zai then zaj or hands the result to
 * zaak.zaa. Suspension does nothing.
 */
package app.api.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaak;

public final class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    public final zaak manager;

    public ConnectionCallbacks(final zaak manager, final AvailabilityCancelTask cancelTask)
    {
        this.manager = manager;
    }

    @Override
    public final void onConnected(final Bundle bundle)
    {
        zaak.zaf(this.manager).zaa(new SignInResponseCallback(this.manager));
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // The lock is released in finally, so an exception from either branch still unlocks it.
        zaak.zac(this.manager).lock();
        try
        {
            if (zaak.zab(this.manager, connectionResult))
            {
                zaak.zai(this.manager);
                zaak.zaj(this.manager);
            }
            else
            {
                zaak.zaa(this.manager, connectionResult);
            }
        }
        finally
        {
            zaak.zac(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(final int cause)
    {
    }
}

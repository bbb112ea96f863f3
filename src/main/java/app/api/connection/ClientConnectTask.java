/*
 * Checks whether Google Play services can serve the clients in the callbacks map, then either
 * reports a failure or starts connecting each client. It runs as a ManagerTask, so executeLocked
 * holds the zaak lock. A failure is handed to zaak.zad(owner).zaa as a ConnectionFailedTask.
 * Otherwise each client connects, except a Play services client that is still unavailable, which
 * gets a ProgressReportTask.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GoogleApiAvailabilityCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClientConnectTask extends ManagerTask
{
    public final zaak owner;
    public final Map<Api.Client, ConnectionProgressCallback> callbacks;

    public ClientConnectTask(final zaak manager, final Map<Api.Client, ConnectionProgressCallback> callbacks)
    {
        super(manager, null);
        this.owner = manager;
        this.callbacks = callbacks;
    }

    @Override
    @WorkerThread
    public final void executeLocked()
    {
        final GoogleApiAvailabilityCache cache = new GoogleApiAvailabilityCache(zaak.zab(this.manager));
        final List<Api.Client> requiredClients = new ArrayList<>();
        final List<Api.Client> optionalClients = new ArrayList<>();
        // Clients that do not need Play services, or whose callback allows a service report, count
        // only as optional; every other client must be available.
        for (final Api.Client client : this.callbacks.keySet())
        {
            if (!client.requiresGooglePlayServices())
            {
                optionalClients.add(client);
                continue;
            }

            if (this.callbacks.get(client).allowServiceReport)
            {
                optionalClients.add(client);
            }
            else
            {
                requiredClients.add(client);
            }
        }

        // -1 stays when no client is checked, as with an empty map. It is not SUCCESS, so it leads
        // to a failure with code -1.
        int result = -1;
        if (!requiredClients.isEmpty())
        {
            // Stop at the first required client that is not available
            for (final Api.Client client : requiredClients)
            {
                result = cache.getClientAvailability(zaak.zaa(this.manager), client);
                if (result != ConnectionResult.SUCCESS)
                {
                    // Example: if the first required client gives SUCCESS and the second a nonzero
                    // code, result keeps that code and later clients are never checked.
                    break;
                }
            }
        }
        else
        {
            // Without required clients, one available client is enough
            for (final Api.Client client : optionalClients)
            {
                result = cache.getClientAvailability(zaak.zaa(this.manager), client);
                if (result == ConnectionResult.SUCCESS)
                {
                    break;
                }
            }
        }

        // At this point result holds the first failing required code, or, with only optional
        // clients, SUCCESS or the last optional client's code.
        if (result != ConnectionResult.SUCCESS)
        {
            final ConnectionResult connectionResult = new ConnectionResult(result, null);
            zaak.zad(this.owner).zaa(new ConnectionFailedTask(this, this.owner, connectionResult));
        }
        else
        {
            if (zaak.zae(this.manager)) zaak.zaf(this.manager).connect();
            for (final Api.Client client : this.callbacks.keySet())
            {
                final BaseGmsClient.ConnectionProgressReportCallbacks callback = this.callbacks.get(client);
                // The same cache answers again here; a Play services client that is not available
                // gets a ProgressReportTask with its callback, and all others connect directly.
                if (client.requiresGooglePlayServices() && cache.getClientAvailability(zaak.zaa(this.manager), client) != ConnectionResult.SUCCESS)
                {
                    zaak.zad(this.owner).zaa(new ProgressReportTask(this.owner, callback));
                }
                else
                {
                    client.connect(callback);
                }
            }
        }
    }
}

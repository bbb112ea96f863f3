/*
 * Receives the service-binding report for one Api client and feeds it to its zaak instance under
 * that instance's lock. ClientConnectTask reads allowServiceReport to sort clients, then passes
 * this callback to client.connect or to a ProgressReportTask.
 */
package app.api.connection;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ConnectionProgressCallback implements BaseGmsClient.ConnectionProgressReportCallbacks
{
    /**
     * Held weakly, so a report that arrives after the zaak instance has been collected is dropped.
     */
    public final WeakReference<zaak> managerRef;
    public final Api<?> api;
    public final boolean allowServiceReport;

    public ConnectionProgressCallback(final zaak manager, final Api<?> api, final boolean allowServiceReport)
    {
        this.managerRef = new WeakReference<>(manager);
        this.api = api;
        this.allowServiceReport = allowServiceReport;
    }

    @Override
    public final void onReportServiceBinding(@NonNull final ConnectionResult connectionResult)
    {
        final zaak manager = this.managerRef.get();
        if (manager != null)
        {
            // Must run on the looper of zaak.zad(manager).zaed; on any other thread this check
            // fails before the lock is taken.
            Preconditions.checkState(Looper.myLooper() == zaak.zad(manager).zaed.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            zaak.zac(manager).lock();
            try
            {
                // If zaak.zaa(manager, 0) is false nothing is recorded and finally still unlocks.
                // A failed result is passed on with this api and flag, and zaj runs when zak is
                // true.
                if (!zaak.zaa(manager, 0)) return;
                if (!connectionResult.isSuccess()) zaak.zaa(manager, connectionResult, this.api, this.allowServiceReport);
                if (zaak.zak(manager)) zaak.zaj(manager);
            }
            finally
            {
                zaak.zac(manager).unlock();
            }
        }
    }
}

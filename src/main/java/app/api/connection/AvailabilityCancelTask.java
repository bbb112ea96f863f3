/*
 * A Runnable that calls cancelAvailabilityErrorNotifications on zaak.zab(manager) with
 * zaak.zaa(manager), reading both only when it runs.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaak;

public final class AvailabilityCancelTask implements Runnable
{
    public final zaak manager;

    public AvailabilityCancelTask(final zaak manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        zaak.zab(this.manager).cancelAvailabilityErrorNotifications(zaak.zaa(this.manager));
    }
}

/*
 * Base for work that must run while holding the lock from zaak.zac: run takes the lock, calls
 * executeLocked and releases it in finally.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaak;

public abstract class ManagerTask implements Runnable
{
    public final zaak manager;

    public ManagerTask(final zaak manager, final AvailabilityCancelTask cancelTask)
    {
        this.manager = manager;
    }

    @Override
    @WorkerThread
    public void run()
    {
        zaak.zac(this.manager).lock();
        try
        {
            // Thread.interrupted also clears the flag; an interrupted thread skips the work but
            // still unlocks.
            if (Thread.interrupted()) return;
            this.executeLocked();
        }
        catch (final RuntimeException e)
        {
            // A RuntimeException goes to zaak.zad(manager).zab instead of propagating out of run.
            zaak.zad(this.manager).zab(e);
        }
        finally
        {
            zaak.zac(this.manager).unlock();
        }
    }

    @WorkerThread
    public abstract void executeLocked();
}

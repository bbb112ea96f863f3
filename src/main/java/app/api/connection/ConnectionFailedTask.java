/*
 * A deferred task that ClientConnectTask creates when the availability check fails; it later
 * passes the failing ConnectionResult to zaak.zaa.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zabd;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailedTask extends ManagerTask2
{
    public final ClientConnectTask task;
    public final ConnectionResult result;

    public ConnectionFailedTask(final ClientConnectTask task, final zabd callback, final ConnectionResult result)
    {
        super(callback);
        this.task = task;
        this.result = result;
    }

    @Override
    @GuardedBy("mLock")
    public final void runLocked()
    {
        // Goes through task.owner; in ClientConnectTask that is the same zaak passed in as the
        // callback.
        zaak.zaa(this.task.owner, this.result);
    }
}

/*
 * Captures a session object and a long at construction so a single static zza call, session first,
 * can run later on whatever thread executes the task.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zza;

/** Passes the timestamp to the session when run. */
public final class SessionStartTask implements Runnable {
    public final zza session;
    public final long timestamp;

    public SessionStartTask(zza session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zza.zza(session, timestamp);
    }
}

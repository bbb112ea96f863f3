/*
 * Runnable that hands tracker, the analytics string and the timestamp fixed at construction to the
 * static zza.zza when run.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zza;

public final class TimedEventTask implements Runnable {
    public final long timestamp;
    public final zza tracker;
    public final String analytics;

    public TimedEventTask(zza zza, String str, long j) {
        this.tracker = zza;
        this.analytics = str;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        zza.zza(this.tracker, this.analytics, this.timestamp);
    }
}

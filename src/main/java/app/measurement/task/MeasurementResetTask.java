/*
 * Runnable that defers a single static zza.zzb call, passing the captured events object, key and
 * timestamp when the task runs.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zza;

public final class MeasurementResetTask implements Runnable {
    public final zza $events;
    public final String $key;
    public final long $timestamp;

    public MeasurementResetTask(zza events, String key, long timestamp) {
        $events = events;
        $key = key;
        $timestamp = timestamp;
    }

    @Override
    public final void run() {
        zza.zzb($events, $key, $timestamp);
    }
}

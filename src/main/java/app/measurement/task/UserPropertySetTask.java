/*
 * Captures a user property's name, origin, value and timestamp, then forwards them in one instance
 * call to the service.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzcy;

/** Passes a name, origin, value and timestamp to the service when run. */
public final class UserPropertySetTask implements Runnable {
    public final zzcy service;
    public final String name;
    public final String origin;
    public final Object value;
    public final long timestamp;

    public UserPropertySetTask(
            zzcy service, String name, String origin, Object value, long timestamp) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // The value is an untyped Object passed through as-is; unlike EventLogTask, this calls zza
        // on the instance, not statically.
        service.zza(name, origin, value, timestamp);
    }
}

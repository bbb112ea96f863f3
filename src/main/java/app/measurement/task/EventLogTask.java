/*
 * Captures an event's eight arguments so it can be logged later, then passes them in one static
 * zzcy.zza call with the service first.
 */
package app.measurement.task;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzcy;

/** Hands the stored event arguments to the service when run. */
public final class EventLogTask implements Runnable {
    public final zzcy service;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean isDefaultEvent;
    public final boolean isRealtime;
    public final boolean isInternal;
    public final String eventName;

    /**
     * Stores every argument as given; the Bundle is kept by reference, so edits made to it before
     * run are seen by the call.
     */
    public EventLogTask(
            zzcy service,
            String name,
            String origin,
            long timestamp,
            Bundle params,
            boolean isDefaultEvent,
            boolean isRealtime,
            boolean isInternal,
            String eventName) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.isDefaultEvent = isDefaultEvent;
        this.isRealtime = isRealtime;
        this.isInternal = isInternal;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        // Argument order must match the static zza signature; the three booleans sit side by side,
        // so swapping them would still compile.
        zzcy.zza(
                service,
                name,
                origin,
                timestamp,
                params,
                isDefaultEvent,
                isRealtime,
                isInternal,
                eventName);
    }
}

/*
 * Defers a call that gives a shared AtomicReference and a flag to the object returned by zzgl.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzcy;

import java.util.concurrent.atomic.AtomicReference;

/** Passes the result holder and flag to the service when run. */
public final class ReferenceSetTask implements Runnable {
    public final zzcy service;
    public final AtomicReference resultHolder;
    public final boolean flag;

    public ReferenceSetTask(
            zzcy service, AtomicReference resultHolder, boolean flag) {
        this.service = service;
        this.resultHolder = resultHolder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Unlike BlockingResultSetter, this task neither sets nor notifies the reference; it only
        // passes it on.
        service.zzgl().zza(resultHolder, flag);
    }
}

/*
 * Computes a value on the running thread and hands it, under the reference's monitor, to a thread
 * waiting on that monitor.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzcy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores the service's result in the {@code resultHolder} AtomicReference, and then notifies the
 * object monitor.
 */
public final class BlockingResultSetter implements Runnable {
    public final zzcy service;
    public final AtomicReference resultHolder;

    public BlockingResultSetter(zzcy service, AtomicReference resultHolder) {
        this.service = service;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // notify needs this monitor held, or it throws IllegalMonitorStateException.
        synchronized (resultHolder) {
            try {
                resultHolder.set(
                        service.zzgv().zzaz(service.zzgk().zzal()));
            } finally {
                // In finally, so a waiter still wakes if the lookup throws; only one waiter is
                // woken.
                resultHolder.notify();
            }
        }
    }
}

/*
 * Computes helper.zzgv().zzba(helper.zzgk().zzal()) and stores it in reference while holding the
 * reference's monitor. The notify sits in finally, so a waiting thread is released even when the
 * computation throws, with the reference keeping its old value.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzcy;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceLoadTask implements Runnable {
    public final zzcy helper;
    public final AtomicReference reference;

    public ReferenceLoadTask(zzcy zzcy, AtomicReference atomicReference) {
        this.helper = zzcy;
        this.reference = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.reference) {
            try {
                this.reference.set(helper.zzgv().zzba(helper.zzgk().zzal()));
            } finally {
                // Wakes the thread waiting on the reference.
                this.reference.notify();
            }
        }
    }
}

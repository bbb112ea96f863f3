/*
 * Task posted by DelayedRunnable. On the main thread it passes itself to getSettings().zzc;
 * elsewhere it reads and clears the owner's scheduledTimeMillis and calls runDelayed only if that
 * time was nonzero.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzl;

public final class DelayedRunnableCallback implements Runnable {
    public final DelayedRunnable owner;
    public final MeasurementComponents host;

    public DelayedRunnableCallback(DelayedRunnable owner, MeasurementComponents MeasurementComponents) {
        this.owner = owner;
        this.host = MeasurementComponents;
    }

    @Override
    public final void run() {
        boolean z = true;
        this.host.getConfig();
        // On the main thread the work is handed over instead of run here.
        if (zzl.isMainThread()) {
            this.host.getSettings().zzc(this);
            return;
        }
        if (this.owner.scheduledTimeMillis == 0) {
            z = false;
        }
        // Zeroing before runDelayed means a repeat run of this callback without a new schedule
        // does nothing.
        this.owner.scheduledTimeMillis = 0;
        if (z) {
            this.owner.runDelayed();
        }
    }
}

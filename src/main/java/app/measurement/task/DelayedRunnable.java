/*
 * Base for work run once after a delay on a Handler bound to the main looper. schedule cancels any
 * pending run, records the clock time in scheduledTimeMillis and posts task; cancel zeroes that
 * time and removes task. The posted DelayedRunnableCallback calls runDelayed only while
 * scheduledTimeMillis is nonzero, so a run arriving after cancel does nothing.
 */
package app.measurement.task;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzea;

public abstract class DelayedRunnable {
    public static volatile Handler handler;
    public volatile long scheduledTimeMillis;
    public final MeasurementComponents host;
    public final Runnable task;

    public DelayedRunnable(MeasurementComponents MeasurementComponents) {
        Preconditions.checkNotNull(MeasurementComponents);
        this.host = MeasurementComponents;
        this.task = new DelayedRunnableCallback(this, MeasurementComponents);
    }

    /**
     * Double-checked lazy creation: the volatile static handler is shared by all instances, and
     * the class lock keeps two threads from each creating one.
     */
    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedRunnable.class) {
            if (handler == null) {
                handler = new zzea(this.host.getContext().getMainLooper());
            }
        }
        return handler;
    }

    public final void schedule(long j) {
        cancel();
        // A negative delay only cancels; nothing is posted and no time is recorded.
        if (j >= 0) {
            this.scheduledTimeMillis = this.host.getClock().currentTimeMillis();
            if (!getHandler().postDelayed(this.task, j)) {
                this.host.getLogger().zzjg().zzg("Failed to schedule delayed post. time", j);
            }
        }
    }

    public abstract void runDelayed();

    public final void cancel() {
        this.scheduledTimeMillis = 0;
        getHandler().removeCallbacks(this.task);
    }
}

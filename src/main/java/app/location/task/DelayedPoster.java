/*
 * Base for one-shot delayed work posted to a Handler on the main looper, one Handler shared by
 * every instance. postDelayed2 cancels any earlier post, records the post time and posts the
 * instance's runnable. cancel clears that time and removes the runnable. Subclasses supply
 * execute.
 */
package app.location.task;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzaw;
import com.google.android.gms.internal.measurement.zzea;

public abstract class DelayedPoster {
    /**
     * Created lazily by getHandler and shared by all instances; volatile so other threads see it
     * once it is set.
     */
    public static volatile Handler handler;
    public final zzaw service;
    public final Runnable runnable;
    /**
     * Zero means nothing is pending; isPending and cancel both rely on that.
     */
    public volatile long postTime;

    public DelayedPoster(zzaw service) {
        Preconditions.checkNotNull(service);
        this.service = service;
        this.runnable = new DelayedRunnable(this);
    }

    public final void postDelayed2(long delayMillis) {
        // Cancelling first keeps at most one post of this runnable queued per instance.
        cancel();
        // A negative delay only cancels; zero posts to run as soon as the looper gets to it.
        if (delayMillis >= 0) {
            this.postTime = this.service.zzbx().currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, delayMillis)) {
                // A failed post is logged only; postTime keeps its value, so isPending still
                // reports true.
                this.service.zzby().zze("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final boolean isPending() {
        return this.postTime != 0;
    }

    public final void cancel() {
        this.postTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public abstract void execute();

    public final Handler getHandler() {
        // Double-checked locking: the fast path skips the lock once the shared handler exists, and
        // the check inside the lock keeps two threads from each building one.
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedPoster.class) {
            if (handler == null) {
                handler = new zzea(this.service.getContext().getMainLooper());
            }
            return handler;
        }
    }
}

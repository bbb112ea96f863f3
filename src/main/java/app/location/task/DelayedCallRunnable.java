/*
 * Runnable that asks the object zzal.zza returns for its owner to schedule work after the stored
 * delay.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzal;

public final class DelayedCallRunnable implements Runnable {
    public final zzal owner;
    public final int delayMillis;

    public DelayedCallRunnable(zzal owner, int delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // The int is widened to long before multiplying by 1000, so a stored 5 becomes 5000 and
        // large values do not overflow int.
        zzal.zza(this.owner).scheduleIn(((long) this.delayMillis) * 1000);
    }
}

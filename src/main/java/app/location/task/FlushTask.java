/*
 * Runnable that calls new__3 on the object zzal.zza returns for the stored owner.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzal;

public final class FlushTask implements Runnable {
    public final zzal owner;

    public FlushTask(zzal owner, boolean flag) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzal.zza(this.owner).new__3();
    }
}

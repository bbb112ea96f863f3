/*
 * Error callback that ignores the Throwable and posts the stored task to the object zzcx.zza
 * returns for its executor.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzcd;
import com.google.android.gms.internal.measurement.zzcx;

public final class ErrorPoster implements zzcd {
    public final zzcx executor;
    public final Runnable task;

    public ErrorPoster(zzcx executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void zza(Throwable th) {
        zzcx.zza(this.executor).post(this.task);
    }
}

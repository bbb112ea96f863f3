/*
 * Error callback that ignores the Throwable and calls onFailure on its TaskOwner.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzcd;

public final class ErrorForwarder implements zzcd {
    public final TaskOwner owner;

    public ErrorForwarder(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable th) {
        this.owner.onFailure();
    }
}

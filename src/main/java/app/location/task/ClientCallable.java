/*
 * Callable that calls dispatch on the object zzal.zza returns for its owner, then returns null, so
 * callers get no value back.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzal;

import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    public final zzal owner;

    public ClientCallable(zzal owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        zzal.zza(this.owner).dispatch();
        return null;
    }
}

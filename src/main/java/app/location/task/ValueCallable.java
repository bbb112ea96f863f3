/*
 * Callable that returns the result of zzbo.zza applied to its owner.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzbo;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {

    public final zzbo owner;

    public ValueCallable(zzbo owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return zzbo.zza(owner);
    }
}

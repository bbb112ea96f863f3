/*
 * Callable that returns whatever its owner's zzdt returns.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzbo;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    public final zzbo owner;

    public ResultCallable(zzbo owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return owner.zzdt();
    }
}

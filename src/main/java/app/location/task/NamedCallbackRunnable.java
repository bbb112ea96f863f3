/*
 * Runnable that passes its name to process on the object zzal.zza returns for its owner, then runs
 * the optional callback.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzal;

public final class NamedCallbackRunnable implements Runnable {
    public final zzal owner;
    public final String name;
    public final Runnable callback;

    public NamedCallbackRunnable(zzal owner, String name, Runnable callback) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzal.zza(this.owner).process(this.name);
        // The callback may be null, in which case only the processing step happens.
        if (this.callback != null) {
            this.callback.run();
        }
    }
}

/*
 * Uncaught-exception handler that reports the throwable, tagged with the captured file name,
 * through the zzg method reached from the counter's zzgt and zzjg calls.
 */
package app.measurement.task;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzbp;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final zzbp $counter;
    public final String $fileName;

    public UncaughtExceptionLogger(zzbp counter, String fileName) {
        $counter = counter;
        // A null fileName throws NullPointerException here; counter is not checked.
        Preconditions.checkNotNull(fileName);
        $fileName = fileName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        $counter.zzgt().zzjg().zzg($fileName, throwable);
    }
}

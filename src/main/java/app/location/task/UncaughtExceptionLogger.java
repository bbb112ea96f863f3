/*
 * Uncaught-exception handler that reports a failed job and its Throwable through the service's
 * zzcn logger.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzaw;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final zzaw service;

    public UncaughtExceptionLogger(zzaw service) {
        this.service = service;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        zzat zzcn = this.service.zzcn();
        // When zzcn returns null, the exception is dropped without being logged.
        if (zzcn != null) {
            zzcn.zze("Job execution failed", e);
        }
    }
}

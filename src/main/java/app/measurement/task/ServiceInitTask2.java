/*
 * Defers a zzf call carrying captured app metadata, run after the usual zzme call.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzm;

/** Passes the app metadata to the service's {@code zzf} call. */
public final class ServiceInitTask2 implements Runnable {
    public final zzbw appService;
    public final zzm appMetadata;

    public ServiceInitTask2(zzbw appService, zzm appMetadata) {
        this.appService = appService;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        // zzme precedes zzf, and each step refetches the accessor result from zzbw.zza.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zzf(appMetadata);
    }
}

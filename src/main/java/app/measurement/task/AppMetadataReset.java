/*
 * Defers a single zzd call carrying the captured package info; nothing happens until an executor
 * or caller invokes run.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

/** Passes the package info to the service's {@code zzd} call. */
public final class AppMetadataReset implements Runnable {
    public final zzbw appService;
    public final zzi packageInfo;

    public AppMetadataReset(zzbw appService, zzi packageInfo) {
        this.appService = appService;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        // Same two-step order as the other zzbw tasks: zzme, then the forwarded call.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zzd(packageInfo);
    }
}

/*
 * Defers the zze overload taking zzi package info, after the zzme step the other zzbw tasks also
 * perform.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

/** Passes the package info to the service's {@code zze} call. */
public final class ServiceStoreTask implements Runnable {
    public final zzbw appService;
    public final zzi packageInfo;

    public ServiceStoreTask(zzbw appService, zzi packageInfo) {
        this.appService = appService;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        // Changing the field's type would select a different zze overload.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zze(packageInfo);
    }
}

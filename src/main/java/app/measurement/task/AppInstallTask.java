/*
 * Defers one service call: the constructor captures the service and two arguments, and run
 * forwards them unchanged to zzb on the object obtained through zzbw.zza.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;
import com.google.android.gms.measurement.internal.zzm;

/** Passes the app metadata and package info to the service's {@code zzb} call. */
public final class AppInstallTask implements Runnable {
    public final zzbw appService;
    public final zzm appMetadata;
    public final zzi packageInfo;

    public AppInstallTask(zzbw appService, zzm appMetadata, zzi packageInfo) {
        this.appService = appService;
        this.appMetadata = appMetadata;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        // zzme runs first, before the forwarded call, on a freshly fetched accessor result.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zzb(appMetadata, packageInfo);
    }
}

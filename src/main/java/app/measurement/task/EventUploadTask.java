/*
 * Defers a zzc call with captured app metadata and package info, the same pair AppInstallTask
 * sends to zzb.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;
import com.google.android.gms.measurement.internal.zzm;

/** Passes the app metadata and package info to the service's {@code zzc} call. */
public final class EventUploadTask implements Runnable {
    public final zzbw appService;
    public final zzm appMetadata;
    public final zzi packageInfo;

    public EventUploadTask(zzbw appService, zzm appMetadata, zzi packageInfo) {
        this.appService = appService;
        this.appMetadata = appMetadata;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        // zzme runs first; the accessor result is fetched again for zzc instead of being stored in
        // a local.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zzc(appMetadata, packageInfo);
    }
}

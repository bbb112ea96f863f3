/*
 * Defers a zzb call that takes a zzfr bundle and package info; AppInstallTask reaches a different
 * zzb overload by passing zzm metadata.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzi;

/** Passes the bundle and package info to the service's {@code zzb} call. */
public final class EventBundleTask implements Runnable {
    public final zzbw appService;
    public final zzfr bundle;
    public final zzi packageInfo;

    public EventBundleTask(zzbw appService, zzfr bundle, zzi packageInfo) {
        this.appService = appService;
        this.bundle = bundle;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        // zzme runs before the forwarded call; the captured fields are read only here, when the
        // task executes.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zzb(bundle, packageInfo);
    }
}

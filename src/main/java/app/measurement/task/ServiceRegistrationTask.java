/*
 * Defers the zze overload that takes zzm app metadata; ServiceStoreTask reaches the zzi overload
 * of the same name.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzm;

/** Passes the app metadata to the service's {@code zze} call. */
public final class ServiceRegistrationTask implements Runnable {
    public final zzbw appService;
    public final zzm appMetadata;

    public ServiceRegistrationTask(zzbw appService, zzm appMetadata) {
        this.appService = appService;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        // zzme runs first; the overload is chosen by the field's static type, zzm.
        zzbw.zza(appService).zzme();
        zzbw.zza(appService).zze(appMetadata);
    }
}

/*
 * Runnable that passes service and serviceConfig to the static zzfk.zza and then calls
 * service.start(); zza always runs before start.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzfk;
import com.google.android.gms.measurement.internal.zzfp;

public final class ServiceStartTask implements Runnable {
    public final zzfk service;
    public final zzfp serviceConfig;

    public ServiceStartTask(zzfk zzfk, zzfp zzfp) {
        this.service = zzfk;
        this.serviceConfig = zzfp;
    }

    @Override
    public final void run() {
        zzfk.zza(this.service, this.serviceConfig);
        this.service.start();
    }
}

/*
 * Sends a user attribute through the bound service returned by zzdz.zzd, or logs a message and
 * drops the data when none is available. When omitAttribute is true, null is passed in place of
 * the attribute while appMetadata still goes through. zzdz.zze runs after service.zza and is
 * skipped when no bound service was found.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzi;

public final class SetUserAttributeTask implements Runnable {
    public final zzdz service;
    public final boolean omitAttribute;
    public final zzfr userAttribute;
    public final zzi appMetadata;

    public SetUserAttributeTask(zzdz zzdz, boolean z, zzfr zzfr, zzi zzi) {
        this.service = zzdz;
        this.omitAttribute = z;
        this.userAttribute = zzfr;
        this.appMetadata = zzi;
    }

    @Override
    public final void run() {
        zzah boundService = zzdz.zzd(service);
        if (boundService == null) {
            service.zzgt().zzjg().zzca("Discarding data. Failed to set user attribute");
            return;
        }
        service.zza(boundService, this.omitAttribute ? null : this.userAttribute, this.appMetadata);
        zzdz.zze(service);
    }
}

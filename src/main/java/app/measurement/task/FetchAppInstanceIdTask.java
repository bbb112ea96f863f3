/*
 * Asks the bound service returned by zzdz.zzd for the instance id of appMetadata and reports the
 * result to resultReceiver. A non-null id is stored through zzgj().zzcr and the appInstanceId
 * setting; a missing service or a RemoteException is logged instead.
 */
package app.measurement.task;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzi;

public final class FetchAppInstanceIdTask implements Runnable {
    public final zzdz service;
    public final zzi appMetadata;
    public final zzef resultReceiver;

    public FetchAppInstanceIdTask(zzdz zzdz, zzi zzi, zzef zzef) {
        this.service = zzdz;
        this.appMetadata = zzi;
        this.resultReceiver = zzef;
    }

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            zzah boundService = zzdz.zzd(service);
            if (boundService == null) {
                service.zzgt().zzjg().zzca("Failed to get app instance id");
                return;
            }
            appInstanceId = boundService.zzc(this.appMetadata);
            if (appInstanceId != null) {
                service.zzgj().zzcr(appInstanceId);
                service.zzgu().appInstanceId.zzcf(appInstanceId);
            }
            // Reached only when no exception was thrown, including when the returned id is null.
            zzdz.zze(service);
        } catch (RemoteException e) {
            service.zzgt().zzjg().zzg("Failed to get app instance id", e);
        } finally {
            // The receiver always gets a result, null when the id could not be read.
            service.zzgr().zzb(this.resultReceiver, appInstanceId);
        }
    }
}

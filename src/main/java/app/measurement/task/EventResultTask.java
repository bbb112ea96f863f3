/*
 * Runnable that first lets the service derive a new zzae from the event and zzi, then calls zzme
 * and passes that derived value, with the same zzi, to zzc.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

public final class EventResultTask implements Runnable {
    public final zzae $event;
    public final zzi $fetchConfigTask;
    public final zzbw $service;

    public EventResultTask(zzbw service, zzae event, zzi fetchConfigTask) {
        $service = service;
        $event = event;
        $fetchConfigTask = fetchConfigTask;
    }

    @Override
    public final void run() {
        // The derived value, not the original $event, is what reaches zzc, so the service's result
        // governs what gets handed on.
        zzae resultAppInfo = $service.zzb($event, $fetchConfigTask);
        zzbw.zza($service).zzme();
        zzbw.zza($service).zzc(resultAppInfo, $fetchConfigTask);
    }
}

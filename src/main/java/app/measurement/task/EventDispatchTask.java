/*
 * Runnable that captures a service, an event and an app string, and on run calls zzme and then zzd
 * with the event and app on the object zzbw.zza returns.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbw;

public final class EventDispatchTask implements Runnable {
    public final zzbw $service;
    public final zzae $event;
    public final String $app;

    public EventDispatchTask(zzbw service, zzae event, String app) {
        $service = service;
        $event = event;
        $app = app;
    }

    @Override
    public final void run() {
        // zzbw.zza is called again for each step rather than once.
        zzbw.zza($service).zzme();
        zzbw.zza($service).zzd($event, $app);
    }
}

/*
 * Runnable that hands one app's entry to the zzgm object reached through the service: a zzdv built
 * from key, name and time, or null when there is no name.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzdv;

public final class EventStoreTask implements Runnable {
    public final zzbw $service;
    public final String $name;
    public final String $app;
    public final String $key;
    public final long $cTime;

    public EventStoreTask(zzbw service, String eventName, String app, String key, long cTime) {
        $service = service;
        $name = eventName;
        $app = app;
        $key = key;
        $cTime = cTime;
    }

    @Override
    public final void run() {
        // A null name skips building a payload and passes null for the app; key and time are
        // ignored in that case.
        if ($name == null) {
            zzbw.zza($service).zzmh().zzgm().zza($app, null);
            return;
        }
        // The zzdv constructor takes key, name, time, which differs from this class's constructor
        // order.
        zzdv payload = new zzdv($key, $name, $cTime);
        zzbw.zza($service).zzmh().zzgm().zza($app, payload);
    }
}

/*
 * Runnable that calls zzme and then zzf with the captured zzi, each time on the object zzbw.zza
 * returns for the service.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbw;
import com.google.android.gms.measurement.internal.zzi;

public final class ServiceInitTask implements Runnable {
    public final zzi $responseFactory;
    public final zzbw $service;

    public ServiceInitTask(zzbw service, zzi responseFactory) {
        $service = service;
        $responseFactory = responseFactory;
    }

    @Override
    public final void run() {
        // zzme is called before zzf; both calls go through zzbw.zza separately.
        zzbw.zza($service).zzme();
        zzbw.zza($service).zzf($responseFactory);
    }
}

/*
 * Runnable that finds the install referrer reporter through the session service, logs a message
 * and stops if it is absent, and otherwise reports the host app's package name to it.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzbu;

public final class InstallReferrerReporter implements Runnable {
    public final zzbu $sessionService;
    public final zzaq $logger;

    public InstallReferrerReporter(zzbu sessionService, zzaq logger) {
        $sessionService = sessionService;
        $logger = logger;
    }

    @Override
    public final void run() {
        // zzkk is called twice, once for this null check and once more to fetch the reporter
        // below.
        if ($sessionService.zzkk() == null) {
            $logger.zzjg().zzca("Install Referrer Reporter is null");
            return;
        }
        zzbh reporter = $sessionService.zzkk();
        reporter.zzadp.zzgg();
        // The package name comes from the reporter's own zzadp context, after zzgg is called on
        // it.
        reporter.zzcg(reporter.zzadp.getContext().getPackageName());
    }
}

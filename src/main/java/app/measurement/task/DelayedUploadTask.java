/*
 * DelayedRunnable whose delayed work cancels uploadJob, logs a start message through it and then
 * calls service.zzlz(), in that order.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzfg;
import com.google.android.gms.measurement.internal.zzfk;

public final class DelayedUploadTask extends DelayedRunnable {
    public final zzfg uploadJob;
    public final zzfk service;

    public DelayedUploadTask(zzfg zzfg, MeasurementComponents MeasurementComponents, zzfk zzfk) {
        super(MeasurementComponents);
        this.uploadJob = zzfg;
        this.service = zzfk;
    }

    @Override
    public final void runDelayed() {
        this.uploadJob.cancel();
        this.uploadJob.zzgt().zzjo().zzca("Starting upload from DelayedRunnable");
        this.service.zzlz();
    }
}

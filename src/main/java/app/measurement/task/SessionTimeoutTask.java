/*
 * Runnable that writes the timeout fixed at construction into helper.zzgu().sessionTimeout and
 * then logs that value through zzgt().zzjn().
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzcy;

public final class SessionTimeoutTask implements Runnable {
    public final zzcy helper;
    public final long timeout;

    public SessionTimeoutTask(zzcy zzcy, long j) {
        this.helper = zzcy;
        this.timeout = j;
    }

    @Override
    public final void run() {
        helper.zzgu().sessionTimeout.set(this.timeout);
        helper.zzgt().zzjn().zzg("Session timeout duration set", this.timeout);
    }
}

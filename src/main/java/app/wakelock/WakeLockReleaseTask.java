/*
 * Runnable that releases the WakeLock passed to its constructor, so the release can be scheduled
 * wherever a Runnable is accepted.
 */
package app.wakelock;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockReleaseTask implements Runnable {

    public final WakeLock wakeLock;

    public WakeLockReleaseTask(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public final void run() {
        // Each run releases the same stored lock.
        wakeLock.release();
    }
}

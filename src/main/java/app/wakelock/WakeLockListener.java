/*
 * Empty WakeLock.zza implementation that adds no fields or methods.
 */
package app.wakelock;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockListener implements WakeLock.zza {
}

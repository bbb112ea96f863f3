/*
 * Handles binder death and result removal the same way, by calling cleanup. The result and the
 * binder are held only weakly, so cleanup reads each reference again and skips any step whose
 * target has already been collected.
 */
package app.api.connection;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.zac;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

public final class PendingResultDeathListener implements IBinder.DeathRecipient, ResultRemovalListener {

    public final WeakReference<zac> clientRef = new WeakReference(null);
    public final WeakReference<BasePendingResult<?>> resultRef;
    public final WeakReference<IBinder> binderRef;

    public PendingResultDeathListener(BasePendingResult result, IBinder iBinder) {
        // Weak references keep this listener from holding the result or the binder in memory.
        resultRef = new WeakReference<>(result);
        binderRef = new WeakReference<>(iBinder);
    }

    @Override
    public final void binderDied() {
        cleanup();
    }

    @Override
    public final void onResultRemoved(BasePendingResult<?> result) {
        cleanup();
    }

    public final void cleanup() {
        BasePendingResult pendingResult = this.resultRef.get();
        zac client = clientRef.get();
        if (client != null && pendingResult != null) {
            client.remove(pendingResult.zam());
        }
        IBinder binder = binderRef.get();
        if (binder != null) {
            // unlinkToDeath throws NoSuchElementException if this recipient is not linked.
            // Catching it lets cleanup run from either callback, or from both, without failing.
            try {
                binder.unlinkToDeath(this, 0);
            } catch (NoSuchElementException noSuchElementException) {
                // The recipient was not linked to this binder.
            }
        }
    }
}

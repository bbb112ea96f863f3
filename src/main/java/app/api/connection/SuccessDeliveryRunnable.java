/*
 * Runs the onSuccess transform from zacm.zac on a result and reports the outcome through the
 * handler from zacm.zad. The finally block then clears the flag, passes the result to zacm.zaa,
 * and calls zab on the GoogleApiClient while its reference is still set.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zacm;

public final class SuccessDeliveryRunnable implements Runnable {
    public final Result result;
    public final zacm owner;

    public SuccessDeliveryRunnable(zacm owner, Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        try {
            // zadm is TRUE only while onSuccess runs; it is reset in finally whichever way
            // onSuccess exits.
            BasePendingResult.zadm.set(Boolean.TRUE);
            PendingResult transformed = zacm.zac(this.owner).onSuccess(this.result);
            // Message 0 carries the transformed result, message 1 the failure.
            zacm.zad(this.owner).sendMessage(zacm.zad(this.owner).obtainMessage(0, transformed));
            // The finally block still runs after this return, so the cleanup also happens on
            // success.
            return;
        } catch (RuntimeException runtimeException) {
            zacm.zad(this.owner).sendMessage(zacm.zad(this.owner).obtainMessage(1, runtimeException));
        } finally {
            BasePendingResult.zadm.set(Boolean.FALSE);
            zacm.zaa(this.owner, result);
            // get() returns null once the client is gone, and then zab is skipped.
            GoogleApiClient client = (GoogleApiClient)zacm.zae(this.owner).get();
            if (client != null) {
                client.zab(this.owner);
            }
        }
    }
}

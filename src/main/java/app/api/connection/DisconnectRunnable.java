/*
 * Calls disconnect on whatever GoogleApiManager.zaa.zag returns for the manager held by the given
 * SignOutCallback.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class DisconnectRunnable implements Runnable {

    public final SignOutCallback callback;

    public DisconnectRunnable(SignOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.zag(this.callback.manager).disconnect();
    }
}

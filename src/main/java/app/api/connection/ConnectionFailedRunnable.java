/*
 * Holds a GoogleApiManager.zaa and a ConnectionResult so the failure can be reported later, on
 * whichever thread runs this.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ConnectionFailedRunnable implements Runnable {
    public final GoogleApiManager.zaa manager;
    public final ConnectionResult connectionResult;

    public ConnectionFailedRunnable(GoogleApiManager.zaa manager, ConnectionResult result) {
        this.manager = manager;
        this.connectionResult = result;
    }

    @Override
    public final void run() {
        // The stored result is passed on unchanged, with no handling added here.
        this.manager.onConnectionFailed(connectionResult);
    }
}

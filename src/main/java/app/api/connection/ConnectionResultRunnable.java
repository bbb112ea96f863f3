/*
 * Acts on a connection result for a GoogleApiManager.if__2 holder. On success it marks do__6 and
 * asks the holder's client do__7 for its remote service. On failure it forwards the result to the
 * zaa entry for do__8 in the map that GoogleApiManager.zaj returns.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Collections;

public final class ConnectionResultRunnable implements Runnable {

    public final GoogleApiManager.if__2 holder;
    public final ConnectionResult connectionResult;

    public ConnectionResultRunnable(GoogleApiManager.if__2 holder, ConnectionResult result) {
        this.holder = holder;
        connectionResult = result;
    }

    @Override
    public final void run() {
        if (this.connectionResult.isSuccess()) {
            this.holder.do__6 = true;
            // Clients that need sign-in use the holder's accessor do__4 and its set do__5; if
            // there is no accessor yet, nothing is requested on this run.
            if (this.holder.do__7.requiresSignIn()) {
                if (this.holder.do__6) {
                    IAccountAccessor accountAccessor = this.holder.do__4;
                    if (accountAccessor != null) {
                        this.holder.do__7.getRemoteService(accountAccessor, this.holder.do__5);
                    }
                }
            } else {
                // Clients without sign-in get a null accessor and an empty set. A
                // SecurityException from that request is reported as a new ConnectionResult(10) to
                // the do__8 entry.
                try {
                    this.holder.do__7.getRemoteService(null, Collections.emptySet());
                } catch (SecurityException e) {
                    ((GoogleApiManager.zaa) GoogleApiManager.zaj(this.holder.this$0).get(this.holder.do__8)).onConnectionFailed(new ConnectionResult(10));
                }
            }
        } else {
            ((GoogleApiManager.zaa) GoogleApiManager.zaj(this.holder.this$0).get(this.holder.do__8)).onConnectionFailed(this.connectionResult);
        }

    }
}

/*
 * Wraps a client so callers can check that it is connected and then fetch its remote service, cast
 * to zzao. checkConnected throws if the client is not connected, which stops work from starting
 * against a missing service.
 */
package app.location.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.internal.location.zzk;

public final class LocationServiceHolder implements zzbj {
    public final zzk client;

    public LocationServiceHolder(zzk client) {
        this.client = client;
    }

    @Override
    public final void checkConnected() {
        // Throws with a message that tells the caller to connect and wait for onConnected before
        // retrying.
        if (!client.isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    @Override
    public final IInterface getService() throws DeadObjectException {
        return (zzao) client.getService();
    }
}

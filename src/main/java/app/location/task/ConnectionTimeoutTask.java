/*
 * Runnable for after a connection wait. If the owner's zzxa is still not connected, it logs a
 * message through zzr and passes zzxa and the stored connection to zzba.zza. If zzxa is already
 * connected, it does nothing.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzba;
import com.google.android.gms.internal.measurement.zzbc;
import com.google.android.gms.internal.measurement.zzcl;

public final class ConnectionTimeoutTask implements Runnable {
    public final zzbc owner;
    public final zzcl connection;

    public ConnectionTimeoutTask(zzbc owner, zzcl connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (!this.owner.zzxa.isConnected()) {
            this.owner.zzxa.zzr("Connected to service after a timeout");
            zzba.zza(this.owner.zzxa, this.connection);
        }
    }
}

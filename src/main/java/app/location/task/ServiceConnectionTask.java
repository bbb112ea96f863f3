/*
 * Runnable that holds a zzbc connection and a ComponentName. When run, it passes the connection's
 * zzxa field and the name to zzba.zza, so that call happens on whichever thread runs the task.
 * Both fields are set once in the constructor and never change.
 */
package app.location.task;

import android.content.ComponentName;

import com.google.android.gms.internal.measurement.zzba;
import com.google.android.gms.internal.measurement.zzbc;

public final class ServiceConnectionTask implements Runnable {
    public final zzbc connection;
    public final ComponentName componentName;

    public ServiceConnectionTask(zzbc connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        zzba.zza(this.connection.zzxa, this.componentName);
    }
}

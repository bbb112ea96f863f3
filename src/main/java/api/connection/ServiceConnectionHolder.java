/*
 * Tracks one service bind for a ClientSupervisor and forwards the system's connect and disconnect
 * callbacks to a set of listening ServiceConnections. bind() marks the holder as binding and asks
 * the owner's connection tracker to bind. On success it posts a delayed handler message, which
 * either callback cancels. Both callbacks run under the owner's lock, record the binder and
 * component, notify each listener, and only then set the state.
 */
package api.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.HashSet;
import java.util.Set;

// State values: 1 = connected, 2 = disconnected, 3 = binding.
public final class ServiceConnectionHolder implements ServiceConnection {
    public boolean bound;
    public ComponentName componentName;
    public final Set<ServiceConnection> listeners;
    public final ClientSupervisor owner;
    public IBinder service;
    public int state;
    public final GmsClientSupervisor.zza supervisorCallback;

    public ServiceConnectionHolder(ClientSupervisor clientSupervisor, GmsClientSupervisor.zza supervisorCallback) {
        this.owner = clientSupervisor;
        this.supervisorCallback = supervisorCallback;
        this.listeners = new HashSet<>();
        // Starts disconnected, before any bind attempt.
        this.state = 2;
    }

    public final void bind(String str) {
        // The state becomes binding before the tracker call, and a failed call resets it to 2
        // below.
        this.state = 3;
        this.bound = this.owner.connectionTracker.zza(this.owner.context, str, this.supervisorCallback.zzb(this.owner.context), this, this.supervisorCallback.zzq());
        if (this.bound) {
            // Schedules a timeout message that is removed once the service connects or disconnects.
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1, this.supervisorCallback), this.owner.delay);
            return;
        }
        this.state = 2;
        try {
            // After a failed bind the connection is still unbound; Android throws
            // IllegalArgumentException for a connection that was never registered, and that
            // exception is ignored.
            this.owner.connectionTracker.unbindService(this.owner.context, this);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.supervisorCallback);
            this.service = iBinder;
            this.componentName = componentName;
            // Listeners are walked under owner.lock, and each one is notified before the state
            // turns to 1.
            for (ServiceConnection connection : this.listeners) {
                connection.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.supervisorCallback);
            this.service = null;
            this.componentName = componentName;
            for (ServiceConnection connection : this.listeners) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}

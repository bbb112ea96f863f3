package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.zzy;

/**
 * Forwards location changes to the {@code LocationListener} held by a {@code ListenerHolder}.
 */
public final class LocationListenerStub extends zzy {
    public final ListenerHolder<LocationListener> listenerHolder;

    /**
     * The holder is stored as given, with no null check.
     */
    public LocationListenerStub(ListenerHolder<LocationListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    /**
     * Clears the listener held by the holder.
     */
    public final synchronized void clearListener() {
        listenerHolder.clear();
    }

    /**
     * Synchronized like clearListener, so a notification and a clear never overlap on this stub.
     */
    @Override
    public final synchronized void onLocationChanged(Location location) {
        listenerHolder.notifyListener(new LocationNotifier(location));
    }
}

/*
 * Notifier that carries one Location and passes it to a LocationListener's onLocationChanged when
 * a ListenerHolder runs it.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerHolder.Notifier {
    public final Location location;
    public LocationNotifier(Location location) {
        super();
        this.location = location;
    }

    /**
     * The cast fails with ClassCastException for any listener that is not a LocationListener.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener)listener).onLocationChanged(location);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}

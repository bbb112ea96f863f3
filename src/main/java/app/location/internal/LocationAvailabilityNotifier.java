/*
 * Notifier that delivers one LocationAvailability value to a LocationCallback when a
 * ListenerHolder runs it.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    /**
     * The listener must be a LocationCallback; any other type throws ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback)listener).onLocationAvailability(availability);
    }

    /**
     * Nothing to undo on failure; the availability value is simply dropped.
     */
    @Override
    public final void onNotifyListenerFailed() {

    }
}

/*
 * Notifier that passes one LocationResult to a LocationCallback when a ListenerHolder runs it; a
 * failed notification needs no cleanup.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    /**
     * The listener object must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback)listener).onLocationResult(result);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}

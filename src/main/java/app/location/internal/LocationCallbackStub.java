/*
 * Binder-side stub that turns location results and availability changes into notifiers and sends
 * them through a ListenerHolder to the LocationCallback it holds.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

public final class LocationCallbackStub extends zzv {
    public final ListenerHolder<LocationCallback> callbackHolder;

    public LocationCallbackStub(ListenerHolder<LocationCallback> holder) {
        callbackHolder = holder;
    }

    /**
     * Synchronized, so clearing the holder cannot overlap another synchronized call on this stub.
     */
    public final synchronized void clearListener() {
        callbackHolder.clear();
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        // Each event gets a new notifier that carries its own value; the holder decides when and
        // on which thread the callback runs.
        callbackHolder.notifyListener(new LocationAvailabilityNotifier(availability));
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // Same path as availability, but the notifier calls onLocationResult instead.
        callbackHolder.notifyListener(new LocationResultNotifier(result));
    }
}

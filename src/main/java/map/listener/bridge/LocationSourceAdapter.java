/*
 * Exposes a LocationSource through ILocationSourceDelegate.zza: activate hands the source a
 * LocationChangedAdapter that feeds updates into the given zzah, and deactivate calls straight
 * through to the source.
 */
package map.listener.bridge;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.zzah;

public final class LocationSourceAdapter extends ILocationSourceDelegate.zza {
  public final LocationSource source;
  
  public LocationSourceAdapter(LocationSource source) {
    this.source = source;
  }
  
  @Override
  public final void activate(zzah locationListener) {
    // A new LocationChangedAdapter is made on every activation.
    this.source.activate(new LocationChangedAdapter(locationListener));
  }
  
  @Override
  public final void deactivate() {
    this.source.deactivate();
  }
}

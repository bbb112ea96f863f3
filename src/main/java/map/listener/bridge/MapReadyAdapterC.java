/*
 * Bridges zzaq's zza to OnMapReadyCallback.onMapReady, building a new GoogleMap around the
 * received IGoogleMapDelegate on each call before invoking the callback.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaq;

public final class MapReadyAdapterC extends zzaq {
  public final OnMapReadyCallback callback;
  
  public MapReadyAdapterC(OnMapReadyCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void zza(IGoogleMapDelegate googleMapDelegate) {
    this.callback.onMapReady(new GoogleMap(googleMapDelegate));
  }
}

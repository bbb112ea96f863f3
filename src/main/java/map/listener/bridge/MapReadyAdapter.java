/*
 * Turns a zza call from zzaq carrying an IGoogleMapDelegate into onMapReady, wrapping the delegate
 * in a new GoogleMap so the callback gets the public map object.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaq;

public final class MapReadyAdapter extends zzaq {
  public final OnMapReadyCallback callback;

  public MapReadyAdapter(OnMapReadyCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void zza(IGoogleMapDelegate googleMapDelegate) {
    callback.onMapReady(new GoogleMap(googleMapDelegate));
  }
}

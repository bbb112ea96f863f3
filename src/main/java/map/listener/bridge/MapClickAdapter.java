/*
 * Forwards each map tap from zzak to the wrapped OnMapClickListener, passing the tapped LatLng
 * reference through without conversion.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzak;
import com.google.android.gms.maps.model.LatLng;

public final class MapClickAdapter extends zzak {
  public final GoogleMap.OnMapClickListener listener;

  public MapClickAdapter(GoogleMap.OnMapClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onMapClick(LatLng point) {
    listener.onMapClick(point);
  }
}

/*
 * Forwards marker clicks from zzas to the wrapped OnMarkerClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzas;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickAdapter extends zzas {
  public final GoogleMap.OnMarkerClickListener listener;
  
  public MarkerClickAdapter(GoogleMap.OnMarkerClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final boolean zza(zzt marker) {
    // The listener's boolean is returned unchanged to the caller of zza; the zzt is wrapped in a
    // new Marker each time.
    return this.listener.onMarkerClick(new Marker(marker));
  }
}

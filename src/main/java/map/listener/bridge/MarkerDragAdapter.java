/*
 * Splits the three drag calls from zzau onto OnMarkerDragListener: zzb goes to onMarkerDragStart,
 * zzd to onMarkerDrag, and zzc to onMarkerDragEnd.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzau;
import com.google.android.gms.maps.model.Marker;

public final class MarkerDragAdapter extends zzau {
  public final GoogleMap.OnMarkerDragListener listener;
  
  public MarkerDragAdapter(GoogleMap.OnMarkerDragListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void zzb(zzt marker) {
    this.listener.onMarkerDragStart(new Marker(marker));
  }
  
  @Override
  public final void zzc(zzt marker) {
    // zzc maps to the end event even though it sits between start and drag here; swapping these
    // mappings would misroute the events.
    this.listener.onMarkerDragEnd(new Marker(marker));
  }
  
  @Override
  public final void zzd(zzt marker) {
    this.listener.onMarkerDrag(new Marker(marker));
  }
}

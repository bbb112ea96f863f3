/*
 * Forwards each map long press from zzao to the wrapped OnMapLongClickListener, passing the LatLng
 * through unchanged; a null listener would throw NullPointerException there.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzao;
import com.google.android.gms.maps.model.LatLng;

public final class MapLongClickAdapter extends zzao {
  public final GoogleMap.OnMapLongClickListener listener;

  public MapLongClickAdapter(GoogleMap.OnMapLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onMapLongClick(LatLng point) {
    listener.onMapLongClick(point);
  }
}

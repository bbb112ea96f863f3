/*
 * Forwards info-window long clicks, received as zzf calls from zzag, to the wrapped
 * OnInfoWindowLongClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzag;
import com.google.android.gms.maps.model.Marker;

public final class InfoWindowLongClickAdapter extends zzag {
  public final GoogleMap.OnInfoWindowLongClickListener listener;

  public InfoWindowLongClickAdapter(GoogleMap.OnInfoWindowLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zzf(zzt marker) {
    // The zzt is wrapped in a new Marker per call, so the listener sees a fresh object each time.
    listener.onInfoWindowLongClick(new Marker(marker));
  }
}

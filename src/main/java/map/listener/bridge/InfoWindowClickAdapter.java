/*
 * Delivers info-window clicks, arriving as zze calls from zzac, to the wrapped
 * OnInfoWindowClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzac;
import com.google.android.gms.maps.model.Marker;

public final class InfoWindowClickAdapter extends zzac {
  public final GoogleMap.OnInfoWindowClickListener listener;

  public InfoWindowClickAdapter(GoogleMap.OnInfoWindowClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zze(zzt marker) {
    // A new Marker is built around the zzt on every click rather than reused between clicks.
    listener.onInfoWindowClick(new Marker(marker));
  }
}

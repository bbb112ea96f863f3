/*
 * Delivers info-window close events, received as zzg calls from zzae, to the wrapped
 * OnInfoWindowCloseListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzae;
import com.google.android.gms.maps.model.Marker;

public final class InfoWindowCloseAdapter extends zzae {
  public final GoogleMap.OnInfoWindowCloseListener listener;

  public InfoWindowCloseAdapter(GoogleMap.OnInfoWindowCloseListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zzg(zzt marker) {
    // Each call wraps the zzt in a fresh Marker; nothing is stored between calls.
    listener.onInfoWindowClose(new Marker(marker));
  }
}

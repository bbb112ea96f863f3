/*
 * Converts zza calls from zzbe into clicks on the wrapped OnPolygonClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbe;
import com.google.android.gms.maps.model.Polygon;

public final class PolygonClickAdapter extends zzbe {
  public final GoogleMap.OnPolygonClickListener listener;
  
  public PolygonClickAdapter(GoogleMap.OnPolygonClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void zza(zzw polygon) {
    // The incoming zzw, the internal.maps type rather than the maps.internal one, is wrapped in a
    // new Polygon per call.
    this.listener.onPolygonClick(new Polygon(polygon));
  }
}

/*
 * Converts zza calls from zzbg into clicks on the wrapped OnPolylineClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbg;
import com.google.android.gms.maps.model.Polyline;

public final class PolylineClickAdapter extends zzbg {
  public final GoogleMap.OnPolylineClickListener listener;
  
  public PolylineClickAdapter(GoogleMap.OnPolylineClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void zza(zzz polyline) {
    // The zzz received is wrapped in a fresh Polyline before delivery, so the listener never sees
    // the zzz itself.
    this.listener.onPolylineClick(new Polyline(polyline));
  }
}

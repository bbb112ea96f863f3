/*
 * Forwards point-of-interest clicks, received as zza calls from zzbc, to the wrapped
 * OnPoiClickListener; the PointOfInterest arrives ready-made and is passed through unchanged.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbc;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PoiClickAdapter extends zzbc {
  public final GoogleMap.OnPoiClickListener listener;

  public PoiClickAdapter(GoogleMap.OnPoiClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zza(PointOfInterest poi) {
    listener.onPoiClick(poi);
  }
}

/*
 * Forwards Street View taps from zzbm to the wrapped OnStreetViewPanoramaClickListener; the tap
 * arrives as a StreetViewPanoramaOrientation and is passed on without conversion or added state.
 */
package map.listener.bridge;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.zzbm;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewClickAdapter extends zzbm {
  public final StreetViewPanorama.OnStreetViewPanoramaClickListener listener;
  
  public StreetViewClickAdapter(
      StreetViewPanorama.OnStreetViewPanoramaClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation) {
    this.listener.onStreetViewPanoramaClick(orientation);
  }
}

/*
 * Forwards Street View long presses from zzbo to the wrapped
 * OnStreetViewPanoramaLongClickListener, passing the StreetViewPanoramaOrientation through
 * unchanged; a null listener would fail with NullPointerException at the forwarding call.
 */
package map.listener.bridge;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.zzbo;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewLongClickAdapter extends zzbo {
  public final StreetViewPanorama.OnStreetViewPanoramaLongClickListener listener;
  
  public StreetViewLongClickAdapter(
      StreetViewPanorama.OnStreetViewPanoramaLongClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onStreetViewPanoramaLongClick(StreetViewPanoramaOrientation orientation) {
    this.listener.onStreetViewPanoramaLongClick(orientation);
  }
}

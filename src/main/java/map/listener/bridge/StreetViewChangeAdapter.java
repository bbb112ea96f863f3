/*
 * Forwards Street View panorama changes from zzbk to the wrapped
 * OnStreetViewPanoramaChangeListener, passing the StreetViewPanoramaLocation through unchanged and
 * keeping no record of earlier locations.
 */
package map.listener.bridge;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.zzbk;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewChangeAdapter extends zzbk {
  public final StreetViewPanorama.OnStreetViewPanoramaChangeListener listener;
  
  public StreetViewChangeAdapter(
      StreetViewPanorama.OnStreetViewPanoramaChangeListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
    this.listener.onStreetViewPanoramaChange(location);
  }
}

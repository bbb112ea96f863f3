/*
 * Forwards Street View camera changes from zzbi to the wrapped listener, handing over the
 * StreetViewPanoramaCamera as received; the final listener field fixes one target per adapter
 * instance.
 */
package map.listener.bridge;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.zzbi;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewCameraChangeAdapter extends zzbi {
  public final StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener listener;
  
  public StreetViewCameraChangeAdapter(
      StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera camera) {
    this.listener.onStreetViewPanoramaCameraChange(camera);
  }
}

/*
 * Reports panorama readiness: zzbq's zza supplies an IStreetViewPanoramaDelegate, which is wrapped
 * and passed to the stored OnStreetViewPanoramaReadyCallback.
 */
package map.listener.bridge;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbq;

public final class StreetViewReadyAdapterB extends zzbq {
  public final OnStreetViewPanoramaReadyCallback callback;
  
  public StreetViewReadyAdapterB(OnStreetViewPanoramaReadyCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void zza(IStreetViewPanoramaDelegate streetViewPanoramaDelegate) {
    // The wrapper is created fresh here on each call; nothing from earlier calls is kept in the
    // adapter.
    this.callback.onStreetViewPanoramaReady(
        new StreetViewPanorama(streetViewPanoramaDelegate));
  }
}

/*
 * Turns a zza call from zzbq carrying an IStreetViewPanoramaDelegate into
 * onStreetViewPanoramaReady, wrapping the delegate so the callback receives a StreetViewPanorama.
 */
package map.listener.bridge;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbq;

public final class StreetViewReadyAdapter extends zzbq {
  public final OnStreetViewPanoramaReadyCallback callback;

  public StreetViewReadyAdapter(OnStreetViewPanoramaReadyCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void zza(IStreetViewPanoramaDelegate streetViewPanoramaDelegate) {
    // A new StreetViewPanorama is built on every call, so repeated calls produce separate wrappers
    // around the delegate.
    this.callback.onStreetViewPanoramaReady(new StreetViewPanorama(streetViewPanoramaDelegate));
  }
}

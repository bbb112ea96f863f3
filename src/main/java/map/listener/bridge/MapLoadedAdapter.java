/*
 * Signals the wrapped OnMapLoadedCallback whenever zzam reports onMapLoaded; there is no guard, so
 * the callback runs on every call.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzam;

public final class MapLoadedAdapter extends zzam {
  public final GoogleMap.OnMapLoadedCallback callback;

  public MapLoadedAdapter(GoogleMap.OnMapLoadedCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onMapLoaded() {
    callback.onMapLoaded();
  }
}

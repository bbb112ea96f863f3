/*
 * Forwards my-location button clicks from zzaw to the wrapped OnMyLocationButtonClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzaw;

public final class MyLocationButtonClickAdapter extends zzaw {
  public final GoogleMap.OnMyLocationButtonClickListener listener;

  public MyLocationButtonClickAdapter(
      GoogleMap.OnMyLocationButtonClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onMyLocationButtonClick() {
    // The listener's boolean answer is returned as is to the caller.
    return listener.onMyLocationButtonClick();
  }
}

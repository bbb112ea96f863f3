/*
 * Converts zza calls from zzy into clicks on the wrapped OnGroundOverlayClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzy;
import com.google.android.gms.maps.model.GroundOverlay;

public final class GroundOverlayClickAdapter extends zzy {
  public final GoogleMap.OnGroundOverlayClickListener listener;
  
  public GroundOverlayClickAdapter(
      GoogleMap.OnGroundOverlayClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void zza(zzk overlay) {
    // Each call wraps the incoming zzk in a new GroundOverlay before delivery, so no wrapper is
    // cached or reused between clicks.
    this.listener.onGroundOverlayClick(new GroundOverlay(overlay));
  }
}

/*
 * Relays each onCameraMove call arriving through zzs to the wrapped OnCameraMoveListener, adding
 * no filtering or state of its own.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzs;

public final class CameraMoveAdapter extends zzs {
  public final GoogleMap.OnCameraMoveListener listener;

  public CameraMoveAdapter(GoogleMap.OnCameraMoveListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCameraMove() {
    listener.onCameraMove();
  }
}

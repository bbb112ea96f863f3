/*
 * Relays camera-idle events received through zzo to the wrapped OnCameraIdleListener, with no
 * arguments, no return value and no state of its own.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzo;

public final class CameraIdleAdapter extends zzo {
  public final GoogleMap.OnCameraIdleListener listener;

  public CameraIdleAdapter(GoogleMap.OnCameraIdleListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCameraIdle() {
    listener.onCameraIdle();
  }
}

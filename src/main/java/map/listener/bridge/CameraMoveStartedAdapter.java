/*
 * Forwards camera-move-start events from zzu to the wrapped OnCameraMoveStartedListener.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzu;

public final class CameraMoveStartedAdapter extends zzu {
  public final GoogleMap.OnCameraMoveStartedListener listener;

  public CameraMoveStartedAdapter(GoogleMap.OnCameraMoveStartedListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCameraMoveStarted(int reason) {
    // The reason code is handed on exactly as received, with no range check here.
    listener.onCameraMoveStarted(reason);
  }
}

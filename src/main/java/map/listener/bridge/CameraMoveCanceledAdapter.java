/*
 * Passes onCameraMoveCanceled calls from zzq straight to the wrapped OnCameraMoveCanceledListener;
 * the listener reference is final, so one adapter serves one listener.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzq;

public final class CameraMoveCanceledAdapter extends zzq {
  public final GoogleMap.OnCameraMoveCanceledListener listener;

  public CameraMoveCanceledAdapter(GoogleMap.OnCameraMoveCanceledListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCameraMoveCanceled() {
    listener.onCameraMoveCanceled();
  }
}

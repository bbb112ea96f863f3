/*
 * Forwards each camera change from zzm's onCameraChange to the wrapped
 * GoogleMap.OnCameraChangeListener, passing the CameraPosition through unchanged; the listener is
 * fixed at construction.
 */
package map.listener.bridge;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzm;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraChangeAdapter extends zzm {
  public final GoogleMap.OnCameraChangeListener listener;

  public CameraChangeAdapter(GoogleMap.OnCameraChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCameraChange(CameraPosition position) {
    listener.onCameraChange(position);
  }
}

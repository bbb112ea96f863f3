/*
 * Turns each zza call from zzw into a click on the wrapped OnCircleClickListener.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzw;
import com.google.android.gms.maps.model.Circle;

public final class CircleClickAdapter extends zzw {
  public final GoogleMap.OnCircleClickListener listener;

  public CircleClickAdapter(GoogleMap.OnCircleClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zza(zzh circle) {
    // A new Circle is built around the received zzh on every call, so the listener gets a fresh
    // wrapper each time.
    listener.onCircleClick(new Circle(circle));
  }
}

/*
 * Delivers location updates from zzay to the wrapped OnMyLocationChangeListener.
 */
package map.listener.bridge;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzay;

public final class MyLocationChangeAdapter extends zzay {
  public final GoogleMap.OnMyLocationChangeListener listener;

  public MyLocationChangeAdapter(GoogleMap.OnMyLocationChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public final void zza(IObjectWrapper location) {
    // The wrapped object is unwrapped and cast to Location; any other non-null type inside the
    // wrapper would throw ClassCastException here.
    listener.onMyLocationChange((Location) ObjectWrapper.unwrap(location));
  }
}

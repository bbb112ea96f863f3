/*
 * Forwards my-location clicks from zzba to the wrapped OnMyLocationClickListener.
 */
package map.listener.bridge;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzba;

public final class MyLocationClickAdapter extends zzba {
  public final GoogleMap.OnMyLocationClickListener listener;

  public MyLocationClickAdapter(GoogleMap.OnMyLocationClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onMyLocationClick(@NonNull Location location) {
    // The Location, marked @NonNull on the parameter, is passed through unchanged with no check of
    // its own.
    listener.onMyLocationClick(location);
  }
}

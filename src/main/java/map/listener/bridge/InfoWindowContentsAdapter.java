/*
 * Lets a GoogleMap.InfoWindowAdapter answer two view requests from zzi, zzh for the whole window
 * and zzi for its contents, returning each result wrapped by ObjectWrapper.
 */
package map.listener.bridge;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzi;
import com.google.android.gms.maps.model.Marker;

public final class InfoWindowContentsAdapter extends zzi {
  public final GoogleMap.InfoWindowAdapter adapter;

  public InfoWindowContentsAdapter(GoogleMap.InfoWindowAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final IObjectWrapper zzh(zzt marker) {
    // The View from getInfoWindow is wrapped and returned as is; a new Marker is built around the
    // zzt on each request.
    return ObjectWrapper.wrap(adapter.getInfoWindow(new Marker(marker)));
  }

  @Override
  public final IObjectWrapper zzi(zzt marker) {
    return ObjectWrapper.wrap(adapter.getInfoContents(new Marker(marker)));
  }
}

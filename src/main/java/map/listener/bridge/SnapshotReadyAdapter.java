/*
 * Delivers a finished map snapshot to the wrapped SnapshotReadyCallback through either of two
 * entry points from zzbt.
 */
package map.listener.bridge;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzbt;

public final class SnapshotReadyAdapter extends zzbt {
  public final GoogleMap.SnapshotReadyCallback callback;

  public SnapshotReadyAdapter(GoogleMap.SnapshotReadyCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onSnapshotReady(Bitmap bitmap) {
    // Direct path: the Bitmap is passed on exactly as received.
    callback.onSnapshotReady(bitmap);
  }

  @Override
  public final void zzb(IObjectWrapper bitmap) {
    // Wrapped path: the object is unwrapped and cast to Bitmap before the same callback runs.
    callback.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(bitmap));
  }
}

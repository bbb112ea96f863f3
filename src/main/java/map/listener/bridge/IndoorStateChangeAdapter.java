/*
 * Relays two indoor events from zzaa to one OnIndoorStateChangeListener: building focus passes
 * through with no argument, while zza delivers level activation.
 */
package map.listener.bridge;

import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzaa;
import com.google.android.gms.maps.model.IndoorBuilding;

public final class IndoorStateChangeAdapter extends zzaa {
  public final GoogleMap.OnIndoorStateChangeListener listener;
  
  public IndoorStateChangeAdapter(GoogleMap.OnIndoorStateChangeListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onIndoorBuildingFocused() {
    this.listener.onIndoorBuildingFocused();
  }
  
  @Override
  public final void zza(zzn building) {
    // The received zzn is wrapped in a new IndoorBuilding on each call before it reaches
    // onIndoorLevelActivated.
    this.listener.onIndoorLevelActivated(new IndoorBuilding(building));
  }
}

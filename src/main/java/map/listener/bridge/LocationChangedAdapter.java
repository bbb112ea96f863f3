/*
 * Passes locations from a LocationSource back into zzah, the receiving half of the hookup made by
 * LocationSourceAdapter.activate.
 */
package map.listener.bridge;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.internal.zzah;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LocationChangedAdapter
  implements LocationSource.OnLocationChangedListener
{
  public final zzah delegate;
  
  public LocationChangedAdapter(zzah delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public final void onLocationChanged(Location location)
  {
    try
    {
      this.delegate.zza(location);
      return;
    }
    catch (RemoteException e)
    {
      // RemoteException is checked but onLocationChanged declares none, so it is rethrown wrapped
      // in the unchecked RuntimeRemoteException.
      throw new RuntimeRemoteException(e);
    }
  }
}

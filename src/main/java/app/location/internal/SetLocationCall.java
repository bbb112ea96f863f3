/*
 * Call that hands one Location to the zzaz client's zza method and then reports success directly.
 */
package app.location.internal;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;

public final class SetLocationCall extends BaseLocationCall {
    public final Location location;

    public SetLocationCall(GoogleApiClient googleApiClient, Location location) {
        super(googleApiClient);
        this.location = location;
    }

    /**
     * The Location is passed as stored; no copy or check is made here.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(location);
        // Reached only if zza returns normally; a RemoteException skips it.
        setResult(Status.RESULT_SUCCESS);
    }
}

/*
 * Flush call with no inputs: doExecute hands the client a StatusResultCallback wrapping this call,
 * so the Status that callback receives becomes this call's result.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class FlushLocationsCall extends BaseLocationCall {
    public FlushLocationsCall(GoogleApiClient google) {
        super(google);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(new StatusResultCallback(this));
    }
}

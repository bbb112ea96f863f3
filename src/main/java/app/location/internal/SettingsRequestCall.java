/*
 * Location settings check call. It sends a LocationSettingsRequest to the client with itself as
 * the result target, and its results, including failures, are LocationSettingsResult objects
 * rather than a bare Status.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsRequestCall extends LocationServices.zza {
    public final LocationSettingsRequest settingsRequest;
    public final String tag;

    public SettingsRequestCall(GoogleApiClient client, LocationSettingsRequest request) {
        super(client);
        this.settingsRequest = request;
        // The tag is always null for calls built by this constructor.
        this.tag = null;
    }


    /**
     * Wraps the failure Status so callers always receive a LocationSettingsResult, unlike
     * BaseLocationCall, which returns the Status itself.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new LocationSettingsResult(status);
    }


    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzaz)client).zza(settingsRequest, this, tag);
    }
}

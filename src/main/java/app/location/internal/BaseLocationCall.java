/*
 * Shared base for location calls whose only outcome is a Status; subclasses provide doExecute.
 */
package app.location.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class BaseLocationCall extends LocationServices.zza {
    public BaseLocationCall(GoogleApiClient google) {
        super(google);
    }

    /**
     * No wrapper result type is built on failure; the Status is handed back as is.
     */
    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}

/*
 * Base for location API calls made through a GoogleApiClient; when a call fails, the failing
 * Status itself is handed back as the call's Result.
 */
package app.location.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class AbstractLocationResultCall extends LocationServices.zza {
    public AbstractLocationResultCall(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}

/*
 * Activity recognition request call: it keeps a zzal request, and when executed it casts the
 * connected client to zzaz and passes that request together with itself as the last argument.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.zzal;

public final class ActivityRecognitionCall extends AbstractLocationResultCall {
    /**
     * Supplied once at construction and read only by doExecute.
     */
    public final zzal request;

    public ActivityRecognitionCall(GoogleApiClient googleApiClient, zzal request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(this.request, this);
    }
}

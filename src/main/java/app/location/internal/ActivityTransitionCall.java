/*
 * Activity transition registration call: it holds an ActivityTransitionRequest and a
 * PendingIntent. On execution it hands both, plus itself, to the zzaz client. Failures surface as
 * a bare Status through BaseActivityRecognitionCall.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;

public final class ActivityTransitionCall extends BaseActivityRecognitionCall {
    public final ActivityTransitionRequest transitionRequest;
    public final PendingIntent pendingIntent;

    public ActivityTransitionCall(GoogleApiClient google, ActivityTransitionRequest request,
                                  PendingIntent intent) {
        super(google);
        transitionRequest = request;
        pendingIntent = intent;
    }

    /**
     * The cast assumes the connected client is a zzaz; any other client type throws
     * ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(transitionRequest, pendingIntent, this);
    }
}

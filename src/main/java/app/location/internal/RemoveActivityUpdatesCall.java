/*
 * Activity recognition call that holds a PendingIntent and, when executed, passes it with itself
 * as the second argument to the zzaz client. Failures become a bare Status.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class RemoveActivityUpdatesCall extends BaseActivityRecognitionCall  {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesCall(GoogleApiClient google, PendingIntent intent) {
        super(google);
        this.pendingIntent = intent;
    }

    /**
     * The outcome depends on the client reporting through this call; doExecute sets no result
     * itself.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz)anyClient).zza(pendingIntent, this);
    }
}

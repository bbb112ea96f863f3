/*
 * Activity recognition call that passes a numeric value and a PendingIntent to the zzaz client,
 * then marks itself successful without waiting for any reply.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;

public final class RemoveUpdatesByIdCall extends BaseActivityRecognitionCall {
    public final long callId;
    public final PendingIntent pendingIntent;

    public RemoveUpdatesByIdCall(GoogleApiClient google, long callId, PendingIntent intent) {
        super(google);
        this.callId = callId;
        this.pendingIntent = intent;
    }


    /**
     * The numeric value is passed to zza exactly as given.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz) anyClient).zza(callId, this.pendingIntent);
        // If zza throws RemoteException, this line is never reached and the exception propagates
        // from doExecute.
        this.setResult(Status.RESULT_SUCCESS);
    }
}

/*
 * Callback that receives a LocationSettingsResult from the client and passes it to the result
 * holder it was given.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzar;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultCallback extends zzar {
    public BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder;

    public SettingsResultCallback(BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder) {
        // A null holder is rejected at construction time, so zza never starts with a null holder.
        Preconditions.checkArgument(resultHolder != null, "listener can't be null.");
        this.resultHolder = resultHolder;
    }


    @Override
    public final void zza(LocationSettingsResult result) {
        this.resultHolder.setResult(result);
        // The reference is dropped after the result is delivered, so this callback no longer keeps
        // the holder alive after its single delivery.
        this.resultHolder = null;
    }
}

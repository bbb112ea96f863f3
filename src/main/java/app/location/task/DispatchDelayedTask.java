package app.location.task;

import com.google.android.gms.internal.measurement.zzaw;
import com.google.android.gms.internal.measurement.zzba;

public final class DispatchDelayedTask extends DelayedPoster {
    public final zzba owner;

    public DispatchDelayedTask(zzba owner, zzaw service) {
        super(service);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Delegates to the static zzba.zzb, passing the owner given at construction.
        zzba.zzb(this.owner);
    }
}

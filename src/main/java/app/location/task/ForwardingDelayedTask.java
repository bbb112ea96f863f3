/*
 * DelayedPoster whose execute step calls run on its TaskOwner.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzaw;

public final class ForwardingDelayedTask extends DelayedPoster {
    public final TaskOwner owner;

    public ForwardingDelayedTask(TaskOwner owner, zzaw service) {
        super(service);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.run();
    }
}

/*
 * DelayedPoster whose execute step only calls isPending on its TaskOwner and discards the result.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzaw;

public final class ExecuteWrapperTask extends DelayedPoster {
    public final TaskOwner owner;

    public ExecuteWrapperTask(TaskOwner owner, zzaw service) {
        super(service);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.isPending();
    }
}

/*
 * When a Task completes, removes the matching TaskCompletionSource from the collection that
 * zaab.zab returns for the owner.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaab;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener
{
    public final zaab owner;
    public final TaskCompletionSource source;

    public TaskRemovalListener(final zaab owner, final TaskCompletionSource source)
    {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onComplete(@NonNull final Task task)
    {
        // OnCompleteListener fires on success, failure and cancellation alike, so the source is
        // removed in every case.
        zaab.zab(this.owner).remove(this.source);
    }
}

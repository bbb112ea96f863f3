/*
 * Base for calls that complete a TaskCompletionSource. Subclasses implement executeCall, and any
 * failure it raises becomes a task exception: a Status fails the task with an ApiException, and a
 * RuntimeException fails it directly. trySetException leaves a task that has already completed as
 * it is.
 */
package app.api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zaab;
import com.google.android.gms.common.api.internal.zab;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletingCall<T> extends zac {

    public final TaskCompletionSource<T> taskSource;

    public TaskCompletingCall(int type, TaskCompletionSource<T> taskSource) {
        super(type);
        this.taskSource = taskSource;
    }

    @Override
    public void zaa(@NonNull Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }

    @Override
    public void zaa(@NonNull RuntimeException exception) {
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void zaa(GoogleApiManager.zaa<?> apiClient) throws DeadObjectException {
        // A RemoteException goes through zab.zab into the matching zaa overload.
        // DeadObjectException is a subclass of RemoteException and is caught first, so it fails
        // the task and is then rethrown to the caller.
        try {
            this.executeCall(apiClient);
        } catch (DeadObjectException e) {
            this.zaa(zab.zab(e));
            throw e;
        } catch (RemoteException e) {
            this.zaa(zab.zab(e));
        } catch (RuntimeException e) {
            // A RuntimeException from executeCall fails the task instead of propagating.
            this.zaa(e);
        }

    }

    @Override
    public abstract void zaa(@NonNull zaab resultTracker, boolean enabled);

    public abstract void executeCall(GoogleApiManager.zaa<?> apiClient) throws RemoteException;

}

/*
 * A Continuation that turns a false Boolean task result into an ApiException with status 13 and
 * the message "listener already unregistered", and returns null when the result is true.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnregisterContinuation implements Continuation {

    @Override
    public final Object then(@NonNull Task task) throws ApiException {
        // getResult throws if the task failed, and unboxing throws if the result is null.
        if (!(Boolean)task.getResult()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        } else {
            return null;
        }
    }
}

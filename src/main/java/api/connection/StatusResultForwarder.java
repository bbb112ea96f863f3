/*
 * Bridges a PendingResult to a Task. When the status arrives, a success reads the finished result
 * without waiting, runs it through the result converter and completes the task with the converted
 * value. Any other status is turned into an exception by the second converter, which fails the
 * task. The pending result, the task source and both converters are fixed at construction.
 */
package api.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class StatusResultForwarder implements PendingResult.StatusListener {
    public final PendingResultUtil.ResultConverter converter;
    public final PendingResultUtil.zaa exceptionConverter;
    public final PendingResult result;
    public final TaskCompletionSource taskSource;

    public StatusResultForwarder(PendingResult pendingResult, TaskCompletionSource taskCompletionSource,
            PendingResultUtil.ResultConverter resultConverter, PendingResultUtil.zaa statusConverter) {
        this.result = pendingResult;
        this.taskSource = taskCompletionSource;
        this.converter = resultConverter;
        this.exceptionConverter = statusConverter;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // The result is already available once the status listener fires.
            Result completed = this.result.await(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.converter.convert(completed));
            return;
        }
        // The task receives whatever exception the converter builds from the failed status.
        this.taskSource.setException(this.exceptionConverter.zaf(status));
    }
}

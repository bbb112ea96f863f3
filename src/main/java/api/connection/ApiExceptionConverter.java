/*
 * Turns a Status into an ApiException through ApiExceptionUtil.fromStatus, matching the zaa
 * converter type that StatusResultForwarder calls when a status is not a success.
 */
package api.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ApiExceptionConverter implements PendingResultUtil.zaa {
    @Override
    public final ApiException zaf(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}

/*
 * Puts each Result into one caller-supplied Response via setResult and returns that same Response,
 * so repeated calls overwrite the earlier result in one shared object.
 */
package api.connection;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ResponseConverter implements PendingResultUtil.ResultConverter {
    public final Response response;

    public ResponseConverter(Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(Result result) {
        this.response.setResult(result);
        return this.response;
    }
}

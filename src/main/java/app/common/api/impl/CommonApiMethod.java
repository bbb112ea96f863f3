/*
 * Abstract base for API calls tied to Common.API. The constructor binds each subclass to that API
 * and to the given GoogleApiClient, and zai is the client type its doExecute receives.
 */
package app.common.api.impl;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zai;

public abstract class CommonApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zai> {

    public CommonApiMethod(GoogleApiClient googleApiClient) {
        super(Common.API, googleApiClient);
    }
}

/*
 * Adapts a TaskApiCall.Builder into a TaskApiCall with the given features and auto-resolve flag.
 * Running it hands the client and the completion source to the consumer that the builder supplies.
 */
package app.api.connection;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureApiCall extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public FeatureApiCall(TaskApiCall.Builder builder, Feature[] features, boolean autoResolveMissingFeatures) {
        super(features, autoResolveMissingFeatures, null);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource source) {
        // The task completes only through whatever that consumer does with source.
        TaskApiCall.Builder.zaa(this.builder).accept(client, source);
    }
}

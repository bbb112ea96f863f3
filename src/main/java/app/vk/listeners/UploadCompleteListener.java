/*
 * Passes an upload request's result on to the requestListener reached through step, if one is set.
 * On completion it also marks the operation reached through step.this$2.this$1 as Finished.
 */
package app.vk.listeners;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.VKUploadBase$if__2$if__3$do;
import com.vk.sdk.api.httpClient.VKAbstractOperation;

public class UploadCompleteListener extends VKRequest.VKRequestListener {

    public final VKUploadBase$if__2$if__3$do step;

    public UploadCompleteListener(VKUploadBase$if__2$if__3$do uploadStep) {
        step = uploadStep;
    }

    @Override
    public void onComplete(VKResponse response) {
        VKRequest.VKRequestListener requestListener = step.this$2.this$1.this$0.requestListener;
        if (requestListener != null) {
            requestListener.onComplete(response);
        }
        step.this$2.this$1.setState(VKAbstractOperation.VKOperationState.Finished);
    }

    @Override
    public void onError(VKError error) {
        // Unlike onComplete, this path leaves the operation state unchanged and only forwards the
        // error.
        VKRequest.VKRequestListener requestListener = step.this$2.this$1.this$0.requestListener;
        if (requestListener != null) {
            requestListener.onError(error);
        }
    }
}

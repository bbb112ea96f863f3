/*
 * VK integration: sendToServerShare reports a share to the server as a Single. requestVkUserId
 * delivers the VK user id, or an error, through its callback.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import io.reactivex.Single;

import ru.jalvetix.mobile.domain.entities.Data;

public interface VkModelOperations {

    Single<Data> sendToServerShare(String vkToken);

    void requestVkUserId(VkRequestCallback vkRepostCallback);

    interface VkRequestCallback {

        void onCompleteRequest(int uid);

        void onError();
    }

    interface VkRepostCallback {

        void onSuccess();
    }

    interface VkShareCallback {

        void onComplete();
    }
}

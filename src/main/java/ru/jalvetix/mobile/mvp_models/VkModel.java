/*
 * Works with VK in two ways: it asks the VK SDK for the current user's id, and it reports a share
 * to the app's own server. The id request answers through a callback, while the share report
 * returns a Single for the caller to subscribe to.
 */
package ru.jalvetix.mobile.mvp_models;

import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.SocialPost;
import ru.jalvetix.mobile.mvp_models.operations.VkModelOperations;

public class VkModel implements VkModelOperations {
    public HawkHelper hawkHelper = FitApp.getHawkHelper();

    @Override
    public void requestVkUserId(final VkRequestCallback callback) {
        // users().get() without parameters asks for the current user; with a null callback both
        // outcomes are silently ignored.
        VKApi.users().get().executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (callback != null) {
                    if (response != null && response.parsedModel != null) {
                        // Only a non-empty VKList counts as success, and its first element is cast
                        // to VKApiUserFull for the id; a missing, non-list or empty response falls
                        // through to onError.
                        if (response.parsedModel instanceof VKList && ((VKList) response.parsedModel).size() > 0) {
                            VKApiUserFull user = (VKApiUserFull) ((VKList) response.parsedModel).get(0);
                            callback.onCompleteRequest(user.getId());
                            return;
                        }
                    }
                    callback.onError();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (callback != null) {
                    callback.onError();
                }
            }
        });

    }

    @Override
    public Single<Data> sendToServerShare(String action) {
        // The platform tag is fixed to vk and action is passed through unchanged; the token
        // travels inside the DataContent body.
        final SocialPost socialPost = new SocialPost("vk", action);
        DataContent data = new DataContent(hawkHelper.getToken());
        data.setSocial_post(socialPost);
        // The request runs on the io scheduler with no observeOn, so the caller chooses the thread
        // for results.
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .socialPosts(data))
                .subscribeOn(Schedulers.io());
    }
}

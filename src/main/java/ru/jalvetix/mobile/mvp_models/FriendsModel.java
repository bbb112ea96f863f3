/*
 * Wraps the invitation requests of the friends feature and returns them as Singles for the caller
 * to subscribe to.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Invitation;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.mvp_models.operations.FriendsModelOperations;

public class FriendsModel implements FriendsModelOperations {

    @Override
    public Single<Data> checkFriend(String token, String phone) {
        // The invitation is stamped with the current time in milliseconds from DateTimeHelper.
        long timeStamp = DateTimeHelper.getNow().getTimeInMillis();
        Invitation invitation = new Invitation(phone, timeStamp);
        DataContent dataContent = new DataContent(token, invitation);
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .invitations(dataContent).subscribeOn(Schedulers.computation()));
    }

    @Override
    public Single<Boolean> loadListFriends(String token) {
        // The fetched invitations are written to the Realm store, and the Single then emits true.
        // The value from writeFriend is ignored, and an error from either step ends the chain.
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .invitations(token).subscribeOn(Schedulers.computation()))
                .flatMap(invitations ->
                        FitApp.getRealmHelper().writeFriend(invitations).map(aBoolean -> true));

    }

    @Override
    public Single<Long> getConfirmedFriendsQuantity() {
        // Unlike the network methods, this count from Realm is already delivered on the main
        // thread; the other two leave observation to the caller.
        return FitApp.getRealmHelper().getCountInviteTrue()
                .observeOn(AndroidSchedulers.mainThread());
    }
}

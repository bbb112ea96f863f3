/*
 * Friend referral operations returned as RxJava Singles: the count of confirmed friends, loading
 * the friend list with a token, and checking a friend by phone and name.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import io.reactivex.Single;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Data;

public interface FriendsModelOperations {

    Single<Long> getConfirmedFriendsQuantity();

    Single<Boolean> loadListFriends(String token);

    Single<Data> checkFriend(String phone, String name);

    interface LoadListFriendsCallback {

        void onListLoaded();
    }

    interface CheckFriendCallback {

        void onCheckedFriend();

        void onError(AppError error);
    }
}

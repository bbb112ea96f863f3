/*
 * Manages the device push token and opens the screen that a stored push message points to. The
 * token lives in HawkHelper. createRequestDeviceTokenChain returns the stored token or fetches one
 * from Firebase. savePushToken stores a new token and clears the sent flag, and
 * sendPushTokenToServer posts the token and sets the flag on success. readMessage loads a stored
 * Message by id, routes on its type to a dialog, fragment or activity, then marks it through
 * editMessage.
 */
package ru.jalvetix.mobile.data.fcm;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.dialog.DialogGoToRecommendations;
import ru.jalvetix.mobile.presentation.main.GreetingPushFragment;
import ru.jalvetix.mobile.presentation.main.InviteFriendFragment;
import ru.jalvetix.mobile.presentation.main.NewsAndStockListFragment;
import ru.jalvetix.mobile.presentation.main.NewsDetailFragment;
import ru.jalvetix.mobile.presentation.main.ServiceBookFragment;
import ru.jalvetix.mobile.presentation.main.UniversalPushDetailFragment;

public class FirebaseHelper {

    /**
     * Set once by getInstance; the constructor is public as well, so other instances can still be
     * created directly.
     */
    public static FirebaseHelper instance;

    public HawkHelper hawkHelper;

    public FirebaseHelper(HawkHelper hawkHelper) {
        this.hawkHelper = hawkHelper;
    }

    /**
     * The first call creates the instance under the class lock; later calls return that instance
     * and ignore their hawkHelper argument.
     */
    public static FirebaseHelper getInstance(HawkHelper hawkHelper) {
        synchronized (FirebaseHelper.class) {
            if (instance == null) {
                instance = new FirebaseHelper(hawkHelper);
            }
        }
        return instance;
    }

    /**
     * Runs when subscribed: a cached token is emitted at once, otherwise Firebase is asked for an
     * instance id and its token is stored and emitted; downstream work then moves to the
     * computation scheduler.
     */
    public Single<String> createRequestDeviceTokenChain() {
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            String token = hawkHelper.getDeviceToken();
            if (token != null) {
                emitter.onSuccess(token);
            } else {
                Task<InstanceIdResult> result = FirebaseInstanceId.getInstance().getInstanceId();
                result.addOnSuccessListener(instanceIdResult -> {
                    hawkHelper.setDeviceToken(instanceIdResult.getToken());
                    emitter.onSuccess(instanceIdResult.getToken());
                });
                // On failure a random UUID is stored and emitted instead, so the Single still
                // succeeds and later calls get that same value from the cache.
                result.addOnFailureListener(e -> {
                    String token1 = UUID.randomUUID().toString();
                    hawkHelper.setDeviceToken(token1);
                    emitter.onSuccess(token1);
                });
            }
        }).observeOn(Schedulers.computation());
    }

    /**
     * True once sendPushTokenToServer has succeeded for the stored token; savePushToken resets it
     * to false.
     */
    public boolean isPushTokenSynchronized() {
        return hawkHelper.isDeviceTokenSent();
    }

    public void readMessage(final Context context, final FragmentManager fragmentManager, final long messageId) {
        // A negative messageId does nothing.
        if (messageId > -1) {
            FitApp.getRealmHelper().getMessagesById(messageId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((message, throwable) -> {
                        // A load error or an absent message ends quietly without marking anything.
                        if (throwable != null || message == null) return;
                        Message mes = message.orNull();
                        if (mes == null) return;

                        // Set by each branch whose message should be marked through editMessage
                        // after it is handled.
                        boolean isNeedUpdateMessage = false;
                        switch (mes.getType()) {
                            case MyFCMListenerService.TYPE_ALARM:
                                isNeedUpdateMessage = true;
                                DialogManager.showDialogMessage(fragmentManager, "Напоминание: " + mes.getText());
                                break;
                            case MyFCMListenerService.TYPE_NEWS:
                                isNeedUpdateMessage = true;
                                // News starts the list fragment and then the detail fragment for
                                // the message's object id.
                                ActivityHelper.startFragment(context, NewsAndStockListFragment.getInstance());
                                ActivityHelper.startFragment(context, NewsDetailFragment.getInstance(mes.getIdObject(), true));
                                break;
                            case MyFCMListenerService.TYPE_SERVICE_BOOK_REVIEW:
                                // Service book review does not set the flag, so the message is
                                // left unmarked here; its object id, message id and type go to
                                // ServiceBookFragment.
                                ActivityHelper.startFragment(context, ServiceBookFragment.getInstance(mes.getIdObject(), messageId, mes.getType()));
                                break;
                            case MyFCMListenerService.TYPE_INVITATION:
                                isNeedUpdateMessage = true;
                                // Invitation opens only when the context implements
                                // NavigationMethod; otherwise nothing opens, but the message is
                                // still marked.
                                if (context instanceof NavigationMethod) {
                                    ((NavigationMethod) context).addFragmentWithAnimation(InviteFriendFragment.getInstance(4));
                                }
                                break;
                            case MyFCMListenerService.TYPE_GREETING:
                                isNeedUpdateMessage = true;
                                ActivityHelper.startFragment(context, GreetingPushFragment.getInstance(mes.getText()));

                                break;
                            case MyFCMListenerService.TYPE_NEW_MILEAGE_QUESTION:
                                isNeedUpdateMessage = true;
                                // idObject must parse as a long here, or Long.valueOf throws
                                // NumberFormatException.
                                ActivityHelper.startCarDataActivity(context, Long.valueOf(mes.getIdObject()), mes.getType());
                                break;
                            case MyFCMListenerService.TYPE_TO:
                                isNeedUpdateMessage = true;
                                ActivityHelper.startFragmentEntryToService(context, mes.getType());
                                break;
                            case MyFCMListenerService.TYPE_RECOMMENDATION:
                                // Showing the dialog can throw IllegalStateException, for example
                                // after the fragment manager has saved its state; the flag is then
                                // still false and the message stays unmarked.
                                try {
                                    DialogGoToRecommendations.newInstance(mes.getText())
                                            .show(fragmentManager, "dialog_go_to_recommendations");
                                    isNeedUpdateMessage = true;
                                } catch (IllegalStateException ignored) {}
                                break;
                            case MyFCMListenerService.TYPE_BIRTHDAY:
                                isNeedUpdateMessage = true;
                                ActivityHelper.startFragmentBirthdayPush(context, mes.getText());
                                break;
                            case MyFCMListenerService.TYPE_NEW_VERSION:
                                isNeedUpdateMessage = true;
                                ActivityHelper.startMainActivity(context, false);
                                break;
                            case MyFCMListenerService.TYPE_UNIVERSAL_PUSH:
                                isNeedUpdateMessage = true;
                                ActivityHelper.startFragment(context, UniversalPushDetailFragment.getInstance(mes.getIdObject()));
                                break;
                            default:
                                // Unknown types open nothing but are still marked.
                                isNeedUpdateMessage = true;
                                break;
                        }
                        if (isNeedUpdateMessage) {
                            // The edit result and any error are dropped.
                            FitApp.getRealmHelper().editMessage(messageId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((list, error) -> {});
                        }

                    });
        }
    }

    /**
     * Stores the token and clears the sent flag on the io scheduler, then emits the same token so
     * a chain can go on to sendPushTokenToServer.
     */
    public Single<String> savePushToken(String pushToken) {
        return Single.fromCallable(() -> {
            hawkHelper.setDeviceToken(pushToken);
            hawkHelper.setDeviceTokenSend(false);
            return pushToken;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The body is built when this method is called, not on subscription, so the stored device
     * token and auth token are read at that moment; call it after savePushToken has run, as
     * onNewToken does inside flatMap.
     */
    public Single<Boolean> sendPushTokenToServer() {
        Map<String, String> body = new HashMap<>();
        body.put("device_token", hawkHelper.getDeviceToken());
        body.put("platform", "android");
        body.put("auth_token", hawkHelper.getToken());
        // Any response maps to true; the sent flag is set only on success, so a failed post leaves
        // isPushTokenSynchronized false.
        return RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .sendPushToken(body)
                .map(voidResponse -> true)
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(success -> hawkHelper.setDeviceTokenSend(true));
    }

}

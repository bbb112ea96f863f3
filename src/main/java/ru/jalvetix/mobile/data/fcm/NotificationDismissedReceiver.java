/*
 * Handles a dismissed push notification by marking its stored Message through editMessage, unless
 * it is a service book review message.
 */
package ru.jalvetix.mobile.data.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.domain.entities.Message;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is the one generationNotification put on the delete intent; it is -1 when the
        // extra is missing, and then nothing happens.
        long messageId = intent.getLongExtra(MyFCMListenerService.NOTIFICATION_MESSAGE_ID, -1);
        if (messageId > -1) {
            FitApp.getRealmHelper().getMessagesById(messageId)
                    .flatMap(opMessage -> {
                        Message message = opMessage.orNull();
                        if (message != null
                                && !message.getType().equals(MyFCMListenerService.TYPE_SERVICE_BOOK_REVIEW)) {
                            return FitApp.getRealmHelper().editMessage(messageId);
                        }
                        // Absent messages and review messages yield an empty list, so the chain
                        // completes without editing; errors are dropped.
                        return Single.just(Collections.EMPTY_LIST);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((list, error) -> {});
        }
    }

}

/*
 * Hands each SDK dialog callback to the NotificationVisitorService given at construction. It keeps
 * no state of its own beyond that reference, so one forwarder per service is enough.
 */
package chat.notifications;

import android.util.Log;

import sdk.handler.INotificationDialogHandler;
import sdk.models.LTDialogState;
import sdk.models.LTFileMessage;
import sdk.models.LTHoldMessage;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;
import sdk.service.NotificationVisitorService;

/**
 * Each dialog event goes to the service's sendBroadcast with a name label and the event payload.
 */
public class NotificationDialogForwarder implements INotificationDialogHandler {
    /**
     * Set once in the constructor; every forwarding method reads it without a null check.
     */
    public final NotificationVisitorService service;

    /**
     * service must be non-null, since every forwarding call goes through it.
     */
    public NotificationDialogForwarder(NotificationVisitorService service) {
        this.service = service;
    }

    @Override
    public void receiveFileMessage(LTFileMessage fileMessage) {
        service.sendBroadcast("receiveFileMessage", fileMessage);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void receiveHoldMessage(LTHoldMessage holdMessage) {
        service.sendBroadcast("receiveHoldMessage", holdMessage);
    }

    @Override
    public void receiveTextMessage(LTTextMessage textMessage) {
        // A debug line under tag double is logged for every incoming text message.
        Log.d("double", "receiveQueueTextMessage ");
        // The broadcast label here is receiveQueueTextMessage, not the callback's own name as in
        // the other methods, so anything matching on labels must use this string.
        service.sendBroadcast("receiveQueueTextMessage", textMessage);
    }

    @Override
    public void receiveTypingMessage(LTTypingMessage typingMessage) {
        service.sendBroadcast("receiveTypingMessage", typingMessage);
    }

    @Override
    public void updateDialogState(LTDialogState ltDialogState) {
        service.sendBroadcast("updateDialogState", ltDialogState);
    }
}

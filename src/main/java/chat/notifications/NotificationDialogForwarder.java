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
 * Each dialog event goes to access$500 on visitor.this$0 with a name label and the event payload.
 */
public class NotificationDialogForwarder implements INotificationDialogHandler {
    public final NotificationVisitorService.do__2 visitor;

    /**
     * visitor must be non-null, since every forwarding call reads visitor.this$0.
     */
    public NotificationDialogForwarder(NotificationVisitorService.do__2 visitor) {
        this.visitor = visitor;
    }

    @Override
    public void receiveFileMessage(LTFileMessage fileMessage) {
        NotificationVisitorService.access$500(visitor.this$0, "receiveFileMessage", fileMessage);
    }

    /**
     * Errors are dropped, not forwarded like the other events.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void receiveHoldMessage(LTHoldMessage holdMessage) {
        NotificationVisitorService.access$500(visitor.this$0, "receiveHoldMessage", holdMessage);
    }

    @Override
    public void receiveTextMessage(LTTextMessage textMessage) {
        Log.d("double", "receiveQueueTextMessage ");
        // The label sent is "receiveQueueTextMessage", as in the log line, not this method's name.
        NotificationVisitorService.access$500(visitor.this$0, "receiveQueueTextMessage", textMessage);
    }

    @Override
    public void receiveTypingMessage(LTTypingMessage typingMessage) {
        NotificationVisitorService.access$500(visitor.this$0, "receiveTypingMessage", typingMessage);
    }

    @Override
    public void updateDialogState(LTDialogState ltDialogState) {
        NotificationVisitorService.access$500(visitor.this$0, "updateDialogState", ltDialogState);
    }
}

/*
 * Callback for the long poll: the notifications it turns into sdk models arrive at the matching
 * method, queue text and file messages included.
 */
package sdk.handler;

import sdk.models.LTDialogState;
import sdk.models.LTFileMessage;
import sdk.models.LTHoldMessage;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;

/**
 * Receives the dialog events that the notification long poll delivers.
 */
public interface INotificationDialogHandler {

    void receiveFileMessage(LTFileMessage message);

    void receiveHoldMessage(LTHoldMessage message);

    void receiveTextMessage(LTTextMessage message);

    void receiveTypingMessage(LTTypingMessage message);

    void updateDialogState(LTDialogState state);

    void onError(String error);
}

/*
 * Builds one int table that maps each SendMessageResponse._Fields constant's ordinal() to 1, 2 or
 * 3, in assignment order. A constant missing at run time is left at 0, because each assignment
 * catches NoSuchFieldError on its own.
 */
package bradetro.queue_service;

public class SendMessageResponseFieldSwitchMap {
    public static final int[] sendMessageResponseFields;

    static {
        sendMessageResponseFields = new int[SendMessageResponse._Fields.values().length];
        try {
            sendMessageResponseFields[SendMessageResponse._Fields.MESSAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            sendMessageResponseFields[SendMessageResponse._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError ex2) {
        }
        try {
            sendMessageResponseFields[SendMessageResponse._Fields.DESTINATION.ordinal()] = 3;
        } catch (NoSuchFieldError ex3) {
        }
    }
}

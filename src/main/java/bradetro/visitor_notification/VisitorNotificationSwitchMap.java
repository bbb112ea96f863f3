/*
 * Builds ten int arrays, one for each argument struct's _Fields enum, each indexed by ordinal. In
 * each array one named constant is stored as 1 and every other slot stays 0, so code can switch on
 * array[field.ordinal()] with case 1 for that constant. Each store sits in its own try block
 * catching NoSuchFieldError, so if one constant cannot be resolved only that entry stays 0 and the
 * rest are still filled.
 */
package bradetro.visitor_notification;

// Ordinal lookup tables for switches over the _Fields enums of VisitorNotification's argument structs.
public class VisitorNotificationSwitchMap {
    /**
     * Sizing by values().length gives one slot per constant, so any ordinal of that enum is a
     * valid index.
     */
    public static final int[] confirmQueueMessageArgsFields = new int[VisitorNotification.confirmQueueMessage_args._Fields.values().length];
    public static final int[] receiveQueueFileMessageArgsFields = new int[VisitorNotification.receiveQueueFileMessage_args._Fields.values().length];
    public static final int[] receiveQueueTextMessageArgsFields = new int[VisitorNotification.receiveQueueTextMessage_args._Fields.values().length];
    public static final int[] selectDestinationArgsFields = new int[VisitorNotification.selectDestination_args._Fields.values().length];
    public static final int[] receiveFileMessageArgsFields = new int[VisitorNotification.receiveFileMessage_args._Fields.values().length];
    public static final int[] receiveTypingMessageArgsFields = new int[VisitorNotification.receiveTypingMessage_args._Fields.values().length];
    public static final int[] receiveHoldMessageArgsFields = new int[VisitorNotification.receiveHoldMessage_args._Fields.values().length];
    public static final int[] confirmTextMessageArgsFields = new int[VisitorNotification.confirmTextMessage_args._Fields.values().length];
    public static final int[] receiveTextMessageArgsFields = new int[VisitorNotification.receiveTextMessage_args._Fields.values().length];
    public static final int[] updateDialogStateArgsFields = new int[VisitorNotification.updateDialogState_args._Fields.values().length];

    static {
        // These stores run in the static initializer, so every table is filled before any code
        // reads it. The order of the blocks does not matter because each one writes a different
        // array.
        try {
            updateDialogStateArgsFields[VisitorNotification.updateDialogState_args._Fields.DIALOG_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveTextMessageArgsFields[VisitorNotification.receiveTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            confirmTextMessageArgsFields[VisitorNotification.confirmTextMessage_args._Fields.MESSAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveHoldMessageArgsFields[VisitorNotification.receiveHoldMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveTypingMessageArgsFields[VisitorNotification.receiveTypingMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveFileMessageArgsFields[VisitorNotification.receiveFileMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            selectDestinationArgsFields[VisitorNotification.selectDestination_args._Fields.DESTINATIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveQueueTextMessageArgsFields[VisitorNotification.receiveQueueTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            receiveQueueFileMessageArgsFields[VisitorNotification.receiveQueueFileMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        // Like confirmTextMessage_args, this maps MESSAGE_ID rather than MESSAGE, so a switch on
        // this table expects case 1 for MESSAGE_ID.
        try {
            confirmQueueMessageArgsFields[VisitorNotification.confirmQueueMessage_args._Fields.MESSAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}

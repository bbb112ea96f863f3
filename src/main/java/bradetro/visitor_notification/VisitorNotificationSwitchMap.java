package bradetro.visitor_notification;

// Ordinal lookup tables for switches over the _Fields enums of VisitorNotification's argument structs.
public class VisitorNotificationSwitchMap {
    /**
     * Each array has one slot per constant of its enum and is indexed by ordinal. A value of 1
     * sends that constant to the first switch case. 0 means no case, so that path takes the
     * default.
     */
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$confirmQueueMessage_args$_Fields = new int[VisitorNotification.confirmQueueMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveQueueFileMessage_args$_Fields = new int[VisitorNotification.receiveQueueFileMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveQueueTextMessage_args$_Fields = new int[VisitorNotification.receiveQueueTextMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$selectDestination_args$_Fields = new int[VisitorNotification.selectDestination_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveFileMessage_args$_Fields = new int[VisitorNotification.receiveFileMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveTypingMessage_args$_Fields = new int[VisitorNotification.receiveTypingMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveHoldMessage_args$_Fields = new int[VisitorNotification.receiveHoldMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$confirmTextMessage_args$_Fields = new int[VisitorNotification.confirmTextMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveTextMessage_args$_Fields = new int[VisitorNotification.receiveTextMessage_args._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$visitor_notification$VisitorNotification$updateDialogState_args$_Fields = new int[VisitorNotification.updateDialogState_args._Fields.values().length];

    static {
        // Each entry has its own try. If a constant is missing at run time, only its own slot
        // stays 0, and the remaining tables are still filled.
        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$updateDialogState_args$_Fields[VisitorNotification.updateDialogState_args._Fields.DIALOG_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveTextMessage_args$_Fields[VisitorNotification.receiveTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            // The confirm tables key on MESSAGE_ID, while the receive tables key on MESSAGE. The
            // constant names differ per struct.
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$confirmTextMessage_args$_Fields[VisitorNotification.confirmTextMessage_args._Fields.MESSAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveHoldMessage_args$_Fields[VisitorNotification.receiveHoldMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveTypingMessage_args$_Fields[VisitorNotification.receiveTypingMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveFileMessage_args$_Fields[VisitorNotification.receiveFileMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$selectDestination_args$_Fields[VisitorNotification.selectDestination_args._Fields.DESTINATIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveQueueTextMessage_args$_Fields[VisitorNotification.receiveQueueTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$receiveQueueFileMessage_args$_Fields[VisitorNotification.receiveQueueFileMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$bradetro$visitor_notification$VisitorNotification$confirmQueueMessage_args$_Fields[VisitorNotification.confirmQueueMessage_args._Fields.MESSAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}

/*
 * Builds fourteen static int tables, one for each args or result field enum of a QueueService
 * call, that map a field constant's ordinal() to a small positive number. Numbers start at 1 and
 * follow the order in which that enum's constants are assigned below. Each array is sized to its
 * enum's values().length before anything is filled, so every ordinal is a valid index and any
 * constant not assigned keeps Java's default 0. Each assignment is guarded on its own, so one
 * missing constant does not stop the rest from being filled.
 */
package bradetro.queue_service;

public class QueueServiceFieldSwitchMaps {
    /**
     * Entries are indexed by enum ordinal, not by Thrift field id; e.g. sendMessage_args TOKEN
     * maps to 1 and ATTRIBUTES to 2.
     */
    public static final int[] sendMessageArgsFields;
    public static final int[] sendMessageResultFields;
    public static final int[] confirmMessageArgsFields;
    public static final int[] confirmMessageResultFields;
    public static final int[] getDestinationsArgsFields;
    public static final int[] getDestinationsResultFields;
    public static final int[] getStateArgsFields;
    public static final int[] getStateResultFields;
    public static final int[] setDestinationArgsFields;
    public static final int[] setDestinationResultFields;
    public static final int[] getHistoryArgsFields;
    public static final int[] getHistoryResultFields;
    public static final int[] typingArgsFields;
    public static final int[] typingResultFields;

    static {
        // Sizing every array first means a lookup with an unassigned constant reads 0 instead of
        // going out of bounds. The typing, setDestination and confirmMessage result tables get no
        // assignments at all, so they hold only zeros.
        typingResultFields = new int[QueueService.typing_result._Fields.values().length];
        typingArgsFields = new int[QueueService.typing_args._Fields.values().length];
        getHistoryResultFields = new int[QueueService.getHistory_result._Fields.values().length];
        getHistoryArgsFields = new int[QueueService.getHistory_args._Fields.values().length];
        setDestinationResultFields = new int[QueueService.setDestination_result._Fields.values().length];
        setDestinationArgsFields = new int[QueueService.setDestination_args._Fields.values().length];
        getStateResultFields = new int[QueueService.getState_result._Fields.values().length];
        getStateArgsFields = new int[QueueService.getState_args._Fields.values().length];
        getDestinationsResultFields = new int[QueueService.getDestinations_result._Fields.values().length];
        getDestinationsArgsFields = new int[QueueService.getDestinations_args._Fields.values().length];
        confirmMessageResultFields = new int[QueueService.confirmMessage_result._Fields.values().length];
        confirmMessageArgsFields = new int[QueueService.confirmMessage_args._Fields.values().length];
        sendMessageResultFields = new int[QueueService.sendMessage_result._Fields.values().length];
        sendMessageArgsFields = new int[QueueService.sendMessage_args._Fields.values().length];
        // NoSuchFieldError is raised at run time when the referenced enum constant does not exist
        // in the loaded enum class. Catching it leaves that slot at 0 and lets the remaining
        // assignments run.
        try {
            typingArgsFields[QueueService.typing_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex2) {
        }
        try {
            typingArgsFields[QueueService.typing_args._Fields.TYPING.ordinal()] = 2;
        } catch (NoSuchFieldError ex3) {
        }
        try {
            // Each result table that gets an entry maps only SUCCESS, to 1.
            getHistoryResultFields[QueueService.getHistory_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex4) {
        }
        try {
            getHistoryArgsFields[QueueService.getHistory_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex5) {
        }
        try {
            // The numbers follow the order of assignment within one enum, not the ordinal, so
            // OFFSET gets 2 and LIMIT 3 whatever their positions in getHistory_args._Fields.
            getHistoryArgsFields[QueueService.getHistory_args._Fields.OFFSET.ordinal()] = 2;
        } catch (NoSuchFieldError ex6) {
        }
        try {
            getHistoryArgsFields[QueueService.getHistory_args._Fields.LIMIT.ordinal()] = 3;
        } catch (NoSuchFieldError ex7) {
        }
        try {
            setDestinationArgsFields[QueueService.setDestination_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex8) {
        }
        try {
            setDestinationArgsFields[QueueService.setDestination_args._Fields.DESTINATION.ordinal()] = 2;
        } catch (NoSuchFieldError ex9) {
        }
        try {
            setDestinationArgsFields[QueueService.setDestination_args._Fields.ATTRIBUTES.ordinal()] = 3;
        } catch (NoSuchFieldError ex10) {
        }
        try {
            getStateResultFields[QueueService.getState_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex11) {
        }
        try {
            getStateArgsFields[QueueService.getState_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex12) {
        }
        try {
            getDestinationsResultFields[QueueService.getDestinations_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex13) {
        }
        try {
            getDestinationsArgsFields[QueueService.getDestinations_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex14) {
        }
        try {
            confirmMessageArgsFields[QueueService.confirmMessage_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex15) {
        }
        try {
            confirmMessageArgsFields[QueueService.confirmMessage_args._Fields.MESSAGE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError ex16) {
        }
        try {
            sendMessageResultFields[QueueService.sendMessage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex17) {
        }
        try {
            sendMessageArgsFields[QueueService.sendMessage_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ex18) {
        }
        try {
            sendMessageArgsFields[QueueService.sendMessage_args._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError ex19) {
        }
    }
}

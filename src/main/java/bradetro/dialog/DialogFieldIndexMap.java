/*
 * Builds lookup arrays that turn a Dialog call's argument or result field enum constant into a
 * small case number for switch statements. The constant's ordinal is the index into the array.
 * Each array is sized to its enum's values().length, so every ordinal is a valid index. Mapped
 * constants get 1, 2 in the order they are written here, and every other slot keeps Java's default
 * 0. All arrays are created and filled once, in the static initializer, when the class is first
 * initialized.
 */
package bradetro.dialog;

/**
 * Switch lookup tables that map the ordinals of the Dialog service's
 * argument and result field enums to case indices.
 */
public class DialogFieldIndexMap {
    /**
     * This array is allocated at its declaration, which Java runs before the static block below,
     * so the block can write SUCCESS and ERROR into it straight away. The other arrays are blank
     * finals created inside the block.
     */
    public static final int[] getFileUploadUrlResultFields = new int[Dialog.getFileUploadUrl_result._Fields.values().length];
    /**
     * Like the other blank finals, this must be assigned exactly once in the static block. The
     * compiler rejects writing an element before the array is assigned, which is why each
     * allocation comes before its try blocks.
     */
    public static final int[] getFileUploadUrlArgsFields;
    public static final int[] getStateResultFields;
    public static final int[] getStateArgsFields;
    public static final int[] messageHistoryResultFields;
    public static final int[] messageHistoryArgsFields;
    public static final int[] confirmTextMessageResultFields;
    public static final int[] confirmTextMessageArgsFields;
    public static final int[] sendTextMessageResultFields;
    public static final int[] sendTextMessageArgsFields;
    public static final int[] typingResultFields;
    public static final int[] typingArgsFields;
    public static final int[] abuseResultFields;
    public static final int[] abuseArgsFields;
    public static final int[] voteResultFields;
    public static final int[] voteArgsFields;
    public static final int[] closeResultFields;
    public static final int[] closeArgsFields;
    public static final int[] requestDepartmentResultFields;
    public static final int[] requestDepartmentArgsFields;
    public static final int[] requestEmployeeResultFields;
    public static final int[] requestEmployeeArgsFields;
    public static final int[] requestResultFields;
    public static final int[] requestArgsFields;

    static {
        // Each write sits in its own try, so a constant absent from the loaded enum
        // (NoSuchFieldError) skips only that entry and leaves it 0. The remaining entries and
        // arrays are still filled. Any other error is not caught and escapes class initialization.
        try {
            getFileUploadUrlResultFields[Dialog.getFileUploadUrl_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers count up within one array rather than following ordinals. SUCCESS gets
            // 1 and ERROR gets 2 whatever their ordinals are, so
            // getFileUploadUrlResultFields[ERROR.ordinal()] reads 2.
            getFileUploadUrlResultFields[Dialog.getFileUploadUrl_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // No entries are written for this array, so every slot stays 0 and any lookup falls to the
        // switch's default case. The same holds for getStateArgsFields and closeArgsFields.
        getFileUploadUrlArgsFields = new int[Dialog.getFileUploadUrl_args._Fields.values().length];
        getStateResultFields = new int[Dialog.getState_result._Fields.values().length];
        try {
            getStateResultFields[Dialog.getState_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            getStateResultFields[Dialog.getState_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        getStateArgsFields = new int[Dialog.getState_args._Fields.values().length];
        messageHistoryResultFields = new int[Dialog.messageHistory_result._Fields.values().length];
        try {
            messageHistoryResultFields[Dialog.messageHistory_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageHistoryResultFields[Dialog.messageHistory_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        messageHistoryArgsFields = new int[Dialog.messageHistory_args._Fields.values().length];
        try {
            // For example, messageHistoryArgsFields[LIMIT.ordinal()] reads 1 and
            // messageHistoryArgsFields[OFFSET.ordinal()] reads 2, while any other constant of that
            // enum reads 0.
            messageHistoryArgsFields[Dialog.messageHistory_args._Fields.LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageHistoryArgsFields[Dialog.messageHistory_args._Fields.OFFSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        confirmTextMessageResultFields = new int[Dialog.confirmTextMessage_result._Fields.values().length];
        try {
            // ERROR is the only mapped constant here, so it takes case 1 rather than the 2 it gets
            // in arrays that also map SUCCESS. Code reading this array must not assume ERROR is 2.
            confirmTextMessageResultFields[Dialog.confirmTextMessage_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        confirmTextMessageArgsFields = new int[Dialog.confirmTextMessage_args._Fields.values().length];
        try {
            confirmTextMessageArgsFields[Dialog.confirmTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        sendTextMessageResultFields = new int[Dialog.sendTextMessage_result._Fields.values().length];
        try {
            sendTextMessageResultFields[Dialog.sendTextMessage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sendTextMessageResultFields[Dialog.sendTextMessage_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        sendTextMessageArgsFields = new int[Dialog.sendTextMessage_args._Fields.values().length];
        try {
            sendTextMessageArgsFields[Dialog.sendTextMessage_args._Fields.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        typingResultFields = new int[Dialog.typing_result._Fields.values().length];
        try {
            // As with confirmTextMessage, typing's result maps only ERROR, so it is case 1 here;
            // abuse and vote results below follow the same pattern.
            typingResultFields[Dialog.typing_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        typingArgsFields = new int[Dialog.typing_args._Fields.values().length];
        try {
            typingArgsFields[Dialog.typing_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        abuseResultFields = new int[Dialog.abuse_result._Fields.values().length];
        try {
            abuseResultFields[Dialog.abuse_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        abuseArgsFields = new int[Dialog.abuse_args._Fields.values().length];
        try {
            abuseArgsFields[Dialog.abuse_args._Fields.ABUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        voteResultFields = new int[Dialog.vote_result._Fields.values().length];
        try {
            voteResultFields[Dialog.vote_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        voteArgsFields = new int[Dialog.vote_args._Fields.values().length];
        try {
            voteArgsFields[Dialog.vote_args._Fields.VOTE_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        closeResultFields = new int[Dialog.close_result._Fields.values().length];
        try {
            closeResultFields[Dialog.close_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            closeResultFields[Dialog.close_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Left with every slot at 0, so each close argument field resolves to the default case.
        closeArgsFields = new int[Dialog.close_args._Fields.values().length];
        requestDepartmentResultFields = new int[Dialog.requestDepartment_result._Fields.values().length];
        try {
            requestDepartmentResultFields[Dialog.requestDepartment_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            requestDepartmentResultFields[Dialog.requestDepartment_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        requestDepartmentArgsFields = new int[Dialog.requestDepartment_args._Fields.values().length];
        try {
            // DEPARTMENT comes first and so is case 1, with ATTRIBUTES after it as case 2.
            requestDepartmentArgsFields[Dialog.requestDepartment_args._Fields.DEPARTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            requestDepartmentArgsFields[Dialog.requestDepartment_args._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        requestEmployeeResultFields = new int[Dialog.requestEmployee_result._Fields.values().length];
        try {
            requestEmployeeResultFields[Dialog.requestEmployee_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            requestEmployeeResultFields[Dialog.requestEmployee_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        requestEmployeeArgsFields = new int[Dialog.requestEmployee_args._Fields.values().length];
        try {
            requestEmployeeArgsFields[Dialog.requestEmployee_args._Fields.EMPLOYEE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ATTRIBUTES is case 2 in this array because EMPLOYEE is written first.
            requestEmployeeArgsFields[Dialog.requestEmployee_args._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        requestResultFields = new int[Dialog.request_result._Fields.values().length];
        try {
            requestResultFields[Dialog.request_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            requestResultFields[Dialog.request_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        requestArgsFields = new int[Dialog.request_args._Fields.values().length];
        try {
            // Here ATTRIBUTES is the only mapped constant and so is case 1, while
            // requestDepartmentArgsFields and requestEmployeeArgsFields give it 2. Each array's
            // numbering belongs to its own enum, and a value read from one array cannot be reused
            // as a case number for another.
            requestArgsFields[Dialog.request_args._Fields.ATTRIBUTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}

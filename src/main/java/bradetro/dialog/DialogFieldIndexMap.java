package bradetro.dialog;

/**
 * Switch lookup tables that map the ordinals of the Dialog service's
 * argument and result field enums to case indices.
 */
public class DialogFieldIndexMap {
    /**
     * Each table is indexed by a constant's ordinal() and sized from values() when this class
     * initializes, so every ordinal of the enum as loaded at run time is in range, even if
     * constants were added or reordered later. An entry of 0 means no case, and a switch reading
     * the table sends such constants to its default branch. This is why case indices start at 1.
     */
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$getFileUploadUrl_result$_Fields = new int[Dialog.getFileUploadUrl_result._Fields.values().length];
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$getFileUploadUrl_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$getState_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$getState_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$messageHistory_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$messageHistory_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$typing_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$typing_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$abuse_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$abuse_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$vote_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$vote_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$close_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$close_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$requestDepartment_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$requestDepartment_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$requestEmployee_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$requestEmployee_args$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$request_result$_Fields;
    public static final int[] $SwitchMap$bradetro$dialog$Dialog$request_args$_Fields;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry only. That entry stays 0, while the other entries and
        // the class itself still initialize. With one try around several assignments, every
        // assignment after the first missing constant would be skipped.
        try {
            // Every result table that has both fields uses 1 for SUCCESS and 2 for ERROR. The
            // numbers only need to be distinct within one table.
            $SwitchMap$bradetro$dialog$Dialog$getFileUploadUrl_result$_Fields[Dialog.getFileUploadUrl_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$getFileUploadUrl_result$_Fields[Dialog.getFileUploadUrl_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The getFileUploadUrl, getState and close argument tables never get an entry, so every
        // lookup in them returns 0.
        $SwitchMap$bradetro$dialog$Dialog$getFileUploadUrl_args$_Fields = new int[Dialog.getFileUploadUrl_args._Fields.values().length];
        // Every table except the first is allocated in this block just before its entries are set.
        // Each final field is assigned exactly once, and the allocation must come before the
        // writes that fill it.
        $SwitchMap$bradetro$dialog$Dialog$getState_result$_Fields = new int[Dialog.getState_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$getState_result$_Fields[Dialog.getState_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$getState_result$_Fields[Dialog.getState_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$getState_args$_Fields = new int[Dialog.getState_args._Fields.values().length];
        $SwitchMap$bradetro$dialog$Dialog$messageHistory_result$_Fields = new int[Dialog.messageHistory_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$messageHistory_result$_Fields[Dialog.messageHistory_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$messageHistory_result$_Fields[Dialog.messageHistory_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$messageHistory_args$_Fields = new int[Dialog.messageHistory_args._Fields.values().length];
        // If LIMIT has ordinal 0 and OFFSET has ordinal 1, this table becomes {1, 2}. A third
        // constant added to the enum would read 0 here.
        try {
            $SwitchMap$bradetro$dialog$Dialog$messageHistory_args$_Fields[Dialog.messageHistory_args._Fields.LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$messageHistory_args$_Fields[Dialog.messageHistory_args._Fields.OFFSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Tables with a single entry, such as this one and those for typing, abuse and vote, map
        // only that constant to 1. Every other ordinal reads 0.
        $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_result$_Fields = new int[Dialog.confirmTextMessage_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_result$_Fields[Dialog.confirmTextMessage_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_args$_Fields = new int[Dialog.confirmTextMessage_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$confirmTextMessage_args$_Fields[Dialog.confirmTextMessage_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_result$_Fields = new int[Dialog.sendTextMessage_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_result$_Fields[Dialog.sendTextMessage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_result$_Fields[Dialog.sendTextMessage_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_args$_Fields = new int[Dialog.sendTextMessage_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$sendTextMessage_args$_Fields[Dialog.sendTextMessage_args._Fields.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$typing_result$_Fields = new int[Dialog.typing_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$typing_result$_Fields[Dialog.typing_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$typing_args$_Fields = new int[Dialog.typing_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$typing_args$_Fields[Dialog.typing_args._Fields.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$abuse_result$_Fields = new int[Dialog.abuse_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$abuse_result$_Fields[Dialog.abuse_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$abuse_args$_Fields = new int[Dialog.abuse_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$abuse_args$_Fields[Dialog.abuse_args._Fields.ABUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$vote_result$_Fields = new int[Dialog.vote_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$vote_result$_Fields[Dialog.vote_result._Fields.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$vote_args$_Fields = new int[Dialog.vote_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$vote_args$_Fields[Dialog.vote_args._Fields.VOTE_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$close_result$_Fields = new int[Dialog.close_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$close_result$_Fields[Dialog.close_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$close_result$_Fields[Dialog.close_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$close_args$_Fields = new int[Dialog.close_args._Fields.values().length];
        $SwitchMap$bradetro$dialog$Dialog$requestDepartment_result$_Fields = new int[Dialog.requestDepartment_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestDepartment_result$_Fields[Dialog.requestDepartment_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestDepartment_result$_Fields[Dialog.requestDepartment_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$requestDepartment_args$_Fields = new int[Dialog.requestDepartment_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestDepartment_args$_Fields[Dialog.requestDepartment_args._Fields.DEPARTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestDepartment_args$_Fields[Dialog.requestDepartment_args._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$requestEmployee_result$_Fields = new int[Dialog.requestEmployee_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestEmployee_result$_Fields[Dialog.requestEmployee_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestEmployee_result$_Fields[Dialog.requestEmployee_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$requestEmployee_args$_Fields = new int[Dialog.requestEmployee_args._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestEmployee_args$_Fields[Dialog.requestEmployee_args._Fields.EMPLOYEE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$requestEmployee_args$_Fields[Dialog.requestEmployee_args._Fields.ATTRIBUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$request_result$_Fields = new int[Dialog.request_result._Fields.values().length];
        try {
            $SwitchMap$bradetro$dialog$Dialog$request_result$_Fields[Dialog.request_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bradetro$dialog$Dialog$request_result$_Fields[Dialog.request_result._Fields.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bradetro$dialog$Dialog$request_args$_Fields = new int[Dialog.request_args._Fields.values().length];
        try {
            // ATTRIBUTES maps to 1 here but to 2 in the requestDepartment and requestEmployee
            // argument tables. Indices are per table and must not be compared across tables.
            $SwitchMap$bradetro$dialog$Dialog$request_args$_Fields[Dialog.request_args._Fields.ATTRIBUTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}

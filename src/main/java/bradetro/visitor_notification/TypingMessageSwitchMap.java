/*
 * Maps TypingMessage._Fields ordinals to switch case numbers, TEXT to 1, with the store guarded so
 * a missing constant leaves its slot zero.
 */
package bradetro.visitor_notification;

// Ordinal lookup table for switches over TypingMessage._Fields.
public class TypingMessageSwitchMap {
    public static final int[] typingMessageFields = new int[TypingMessage._Fields.values().length];

    static {
        try {
            typingMessageFields[TypingMessage._Fields.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}

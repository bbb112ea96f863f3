/*
 * One shared BiConsumer, reachable only through INSTANCE; accept casts the result to Boolean and
 * the error to Throwable, so nulls pass but other types throw ClassCastException.
 */
package app.support.rx.reservation.selection;

import io.reactivex.functions.BiConsumer;

public final class IgnoringBooleanErrorConsumerAlt implements BiConsumer {
    public static final IgnoringBooleanErrorConsumerAlt INSTANCE = new IgnoringBooleanErrorConsumerAlt();

    private IgnoringBooleanErrorConsumerAlt() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        Boolean bool = (Boolean) obj;
        Throwable th = (Throwable) obj2;
    }
}

/*
 * A single shared BiConsumer exposed as INSTANCE; accept casts its arguments to Boolean and
 * Throwable, so another non-null type throws ClassCastException.
 */
package app.support.rx.reservation;

import io.reactivex.functions.BiConsumer;

public final class IgnoringBooleanErrorConsumer implements BiConsumer {
    public static final IgnoringBooleanErrorConsumer INSTANCE = new IgnoringBooleanErrorConsumer();

    private IgnoringBooleanErrorConsumer() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        Boolean bool = (Boolean) obj;
        Throwable th = (Throwable) obj2;
    }
}

/*
 * One shared BiConsumer exposed as INSTANCE; accept casts the result to List and the error to
 * Throwable, so nulls pass while another type throws ClassCastException.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class IgnoringListErrorConsumerAlt implements BiConsumer {
    public static final IgnoringListErrorConsumerAlt INSTANCE = new IgnoringListErrorConsumerAlt();

    private IgnoringListErrorConsumerAlt() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
    }
}

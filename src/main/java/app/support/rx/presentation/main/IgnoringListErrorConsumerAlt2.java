/*
 * A single BiConsumer instance available only through INSTANCE; accept casts its two arguments to
 * List and Throwable, so null passes but another type throws ClassCastException.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class IgnoringListErrorConsumerAlt2 implements BiConsumer {
    public static final IgnoringListErrorConsumerAlt2 INSTANCE = new IgnoringListErrorConsumerAlt2();

    private IgnoringListErrorConsumerAlt2() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
    }
}

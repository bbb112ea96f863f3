/*
 * A single shared BiConsumer, reachable only via INSTANCE; accept casts its arguments to List and
 * Throwable, so nulls pass but another type throws ClassCastException.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class IgnoringListErrorConsumer implements BiConsumer {
    public static final IgnoringListErrorConsumer INSTANCE = new IgnoringListErrorConsumer();

    private IgnoringListErrorConsumer() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
    }
}

/*
 * One shared BiConsumer, obtainable only as INSTANCE since the constructor is private; accept
 * casts to List and Throwable, throwing ClassCastException for other non-null types.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class IgnoringListErrorConsumerAlt3 implements BiConsumer {
    public static final IgnoringListErrorConsumerAlt3 INSTANCE = new IgnoringListErrorConsumerAlt3();

    private IgnoringListErrorConsumerAlt3() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
    }
}

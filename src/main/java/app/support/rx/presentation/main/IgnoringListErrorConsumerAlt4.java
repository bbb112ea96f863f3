/*
 * A single shared BiConsumer behind INSTANCE with a private constructor; accept casts the result
 * to List and the error to Throwable, so mismatched non-null types throw.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class IgnoringListErrorConsumerAlt4 implements BiConsumer {
    public static final IgnoringListErrorConsumerAlt4 INSTANCE = new IgnoringListErrorConsumerAlt4();

    private IgnoringListErrorConsumerAlt4() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
    }
}

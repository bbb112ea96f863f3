/*
 * A single BiConsumer instance exposed as INSTANCE; accept casts the result to a Guava Optional
 * and the error to Throwable, so a null passes but another non-null type throws
 * ClassCastException.
 */
package app.support.rx.reservation.selection;

import com.google.common.base.Optional;

import io.reactivex.functions.BiConsumer;

public final class IgnoringOptionalErrorConsumerAlt2 implements BiConsumer {
    public static final IgnoringOptionalErrorConsumerAlt2 INSTANCE = new IgnoringOptionalErrorConsumerAlt2();

    private IgnoringOptionalErrorConsumerAlt2() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        Optional optional = (Optional) obj;
        Throwable th = (Throwable) obj2;
    }
}

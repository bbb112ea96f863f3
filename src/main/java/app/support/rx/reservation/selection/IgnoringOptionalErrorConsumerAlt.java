/*
 * One shared BiConsumer available only as INSTANCE; accept casts its first argument to a Guava
 * Optional and its second to Throwable, so nulls pass while mismatched types throw
 * ClassCastException.
 */
package app.support.rx.reservation.selection;

import com.google.common.base.Optional;

import io.reactivex.functions.BiConsumer;

public final class IgnoringOptionalErrorConsumerAlt implements BiConsumer {
    public static final IgnoringOptionalErrorConsumerAlt INSTANCE = new IgnoringOptionalErrorConsumerAlt();

    private IgnoringOptionalErrorConsumerAlt() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        Optional optional = (Optional) obj;
        Throwable th = (Throwable) obj2;
    }
}

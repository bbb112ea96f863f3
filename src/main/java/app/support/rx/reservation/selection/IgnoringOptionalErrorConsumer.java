/*
 * A single shared BiConsumer behind INSTANCE with a private constructor; accept casts the result
 * to a Guava Optional and the error to Throwable, so other non-null types throw
 * ClassCastException.
 */
package app.support.rx.reservation.selection;

import com.google.common.base.Optional;

import io.reactivex.functions.BiConsumer;

public final class IgnoringOptionalErrorConsumer implements BiConsumer {
    public static final IgnoringOptionalErrorConsumer INSTANCE = new IgnoringOptionalErrorConsumer();

    private IgnoringOptionalErrorConsumer() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both the result and the error are ignored.
        Optional optional = (Optional) obj;
        Throwable th = (Throwable) obj2;
    }
}

/*
 * A shared stateless map step that casts each emission to Object[] and emits it unchanged,
 * throwing ClassCastException for anything not an Object array.
 */
package app.support.rx.reservation.combine;

import io.reactivex.functions.Function;

public final class ToObjectArrayFunction implements Function {
    public static final ToObjectArrayFunction INSTANCE = new ToObjectArrayFunction();

    private ToObjectArrayFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return (Object[]) obj;
    }
}

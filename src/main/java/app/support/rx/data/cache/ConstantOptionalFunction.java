/*
 * An RxJava map step that turns each Integer emission into the one Optional given at construction.
 */
package app.support.rx.data.cache;

import com.google.common.base.Optional;

import io.reactivex.functions.Function;

public final class ConstantOptionalFunction implements Function {
    private final Optional optional;

    public ConstantOptionalFunction(Optional optional) {
        this.optional = optional;
    }

    @Override
    public final Object apply(Object obj) {
        // The emitted value is ignored; the captured optional is returned.
        Optional optional = this.optional;
        // A non-Integer emission fails this cast with ClassCastException.
        Integer num = (Integer) obj;
        return optional;
    }
}

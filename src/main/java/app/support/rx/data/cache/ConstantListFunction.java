package app.support.rx.data.cache;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Emits the captured list for every input, the same instance each time. Non-List input fails the
 * cast.
 */
public final class ConstantListFunction implements Function {
    private final List list;

    public ConstantListFunction(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        // The emitted list is ignored; the captured list is returned.
        List list = this.list;
        List list2 = (List) obj;
        return list;
    }
}

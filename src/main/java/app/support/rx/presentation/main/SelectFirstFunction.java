/*
 * An RxJava map step that hands a captured list and each emitted list to
 * ExecutedRecommendationsFragment.selectFirst, then emits the captured list rather than the
 * emitted one.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.Function;

import java.util.List;

import ru.jalvetix.mobile.presentation.main.ExecutedRecommendationsFragment;

public final class SelectFirstFunction implements Function {
    private final List list;

    public SelectFirstFunction(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.list;
        ExecutedRecommendationsFragment.selectFirst(list, (List) obj);
        return list;
    }
}

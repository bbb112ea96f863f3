/*
 * An RxJava map step that passes each emitted Guava Optional, with a captured map, to
 * ClientFormPresenter.putOptionalValue and then emits that same map reference rather than the
 * Optional.
 */
package app.support.rx.bradetro.fragments.presenters;

import com.google.common.base.Optional;

import io.reactivex.functions.Function;

import java.util.Map;

import ru.jalvetix.mobile.livetexchat.fragments.presenters.ClientFormPresenter;

public final class ClientFormOptionalFunction implements Function {
    private final Map map;

    public ClientFormOptionalFunction(Map map) {
        this.map = map;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = this.map;
        ClientFormPresenter.putOptionalValue(map, (Optional) obj);
        return map;
    }
}

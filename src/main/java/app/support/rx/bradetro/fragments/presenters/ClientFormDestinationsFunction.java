/*
 * An RxJava map step that passes each emitted list, with a map captured at construction, to
 * ClientFormPresenter.putDestinations and then emits that same map instance onward.
 */
package app.support.rx.bradetro.fragments.presenters;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import ru.jalvetix.mobile.livetexchat.fragments.presenters.ClientFormPresenter;

public final class ClientFormDestinationsFunction implements Function {
    private final Map map;

    public ClientFormDestinationsFunction(Map map) {
        this.map = map;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = this.map;
        ClientFormPresenter.putDestinations(map, (List) obj);
        return map;
    }
}

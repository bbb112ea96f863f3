/*
 * A shared stateless RxJava map step that runs RealmHelper.markCityForRefresh on each emitted City
 * and then emits that same City onward.
 */
package app.support.rx.data.cache;

import io.reactivex.functions.Function;

import ru.jalvetix.mobile.data.cashes.RealmHelper;
import ru.jalvetix.mobile.domain.entities.City;

public final class CityCacheFunction implements Function {
    public static final CityCacheFunction INSTANCE = new CityCacheFunction();

    private CityCacheFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        City city = (City) obj;
        RealmHelper.markCityForRefresh(city);
        return city;
    }
}

package app.support.rx.reservation.selection;

import io.reactivex.functions.Function;

import ru.jalvetix.mobile.domain.entities.City;

/**
 * Replaces each emitted Integer with the captured city. A non-null, non-Integer value fails the
 * cast.
 */
public final class CityPassFunction implements Function {
    private final City city;

    public CityPassFunction(City city) {
        this.city = city;
    }

    @Override
    public final Object apply(Object obj) {
        // The emitted value is ignored; the captured city is returned.
        City city = this.city;
        Integer num = (Integer) obj;
        return city;
    }
}

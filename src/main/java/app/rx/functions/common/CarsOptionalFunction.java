/*
 * Turns an Optional into a fixed car id, first passing that Optional with the stored id to
 * CarsHelper.updateActiveVin.
 */
package app.rx.functions.common;

import com.google.common.base.Optional;

import io.reactivex.functions.Function;

import ru.jalvetix.mobile.helpers.CarsHelper;

public final class CarsOptionalFunction implements Function<Optional, Integer> {
    private final Integer carId;

    public CarsOptionalFunction(final Integer carId) {
        this.carId = carId;
    }

    // Function<Optional, Integer>

    @Override
    public final Integer apply(final Optional maybeVin) {
        CarsHelper.updateActiveVin(carId, maybeVin);
        // The Optional never changes the result: every call returns the id given at construction.
        return carId;
    }
}

/*
 * Pairs a list of cars with a VIN string.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;

public class ReservationCarChoose {

    public List<Car> cars;

    public String vinNumber;

    /**
     * Stores both values as given without copying the list. There is no setter for vinNumber, so
     * it stays fixed after construction, while cars can still be replaced.
     */
    public ReservationCarChoose(List<Car> cars, String vinNumber) {
        this.vinNumber = vinNumber;
        this.cars = cars;
    }

    public List<Car> getCars() {
        return cars;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }
}

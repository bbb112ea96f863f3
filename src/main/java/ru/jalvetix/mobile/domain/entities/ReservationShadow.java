/*
 * Holds one start flag that is set in the constructor and cannot change afterwards, since there is
 * no setter.
 */
package ru.jalvetix.mobile.domain.entities;

public class ReservationShadow {

    public boolean start;

    public ReservationShadow(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}

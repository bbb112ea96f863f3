package ru.jalvetix.mobile.domain.entities;

import java.util.Calendar;

/**
 * Calendar row of the reservation form: the chosen day and the bookable range.
 */
public class ReservationDate {

    public String currentDate;
    public Calendar minDate;
    public Calendar maxDate;

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }
}

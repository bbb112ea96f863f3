/*
 * Holds one availability flag, false by default, with a getter named like the field.
 */
package ru.jalvetix.mobile.domain.entities;

public class AvailabilityResponse {
    public boolean is_available;

    public boolean is_available() {
        return is_available;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }
}

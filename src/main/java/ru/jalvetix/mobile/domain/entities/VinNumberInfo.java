/*
 * Pairs a VIN string with a last-date string, both changeable through setters.
 */
package ru.jalvetix.mobile.domain.entities;

public class VinNumberInfo {

    public String last_date;
    public String vin_number;

    /**
     * Takes the VIN first and the date second; both are Strings, so swapped arguments still
     * compile.
     */
    public VinNumberInfo(String vin_number, String last_date) {
        this.vin_number = vin_number;
        this.last_date = last_date;
    }

    public String getLast_date() {
        return last_date;
    }

    public String getVin_number() {
        return vin_number;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }
}

/*
 * Wraps one string in the public field send_vin, assigned by the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

public class EnterVinValue {

    public String send_vin;

    public EnterVinValue(String send_vin) {
        this.send_vin = send_vin;
    }
}

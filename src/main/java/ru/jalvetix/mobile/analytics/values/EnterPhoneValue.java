/*
 * Wraps one string in the public field enterphone_type, assigned by the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

public class EnterPhoneValue {

    public String enterphone_type;

    public EnterPhoneValue(String enterphone_type) {
        this.enterphone_type = enterphone_type;
    }
}

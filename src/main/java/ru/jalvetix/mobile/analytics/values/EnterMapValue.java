/*
 * Wraps one string in a public field named map, set by the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

public class EnterMapValue {

    public String map;

    public EnterMapValue(String map) {
        this.map = map;
    }
}

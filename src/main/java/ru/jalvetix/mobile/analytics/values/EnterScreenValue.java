/*
 * Wraps one screen string in a public field set by the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

public class EnterScreenValue {
    public String screen;

    public EnterScreenValue(String screen) {
        this.screen = screen;
    }
}

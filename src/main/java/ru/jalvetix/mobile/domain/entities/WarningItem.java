/*
 * Holds an int warning resource id set by the constructor; the image id stays 0 unless assigned
 * directly.
 */
package ru.jalvetix.mobile.domain.entities;

public class WarningItem {
    public int warningRes;
    public int imageRes;

    public WarningItem(int warningRes) {
        this.warningRes = warningRes;
    }

    public int getWarningRes() {
        return warningRes;
    }
}

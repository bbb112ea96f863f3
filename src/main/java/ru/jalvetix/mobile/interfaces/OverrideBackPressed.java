/*
 * Pairs a back-press handler with a flag, isOverride, that callers can query.
 */
package ru.jalvetix.mobile.interfaces;

public interface OverrideBackPressed {
    void onBackPressed();
    boolean isOverride();
}

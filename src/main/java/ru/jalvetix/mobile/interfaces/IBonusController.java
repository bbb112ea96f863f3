/*
 * Receives the outcome of a bonus status check as a string, either on success or on error.
 */
package ru.jalvetix.mobile.interfaces;

public interface IBonusController {
    void checkBonusStatus(String result);

    void checkBonusStatusError(String result);
}

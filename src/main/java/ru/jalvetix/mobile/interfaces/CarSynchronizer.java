/*
 * A single no-argument callback, onCarSync, for implementers to react to car synchronization.
 */
package ru.jalvetix.mobile.interfaces;

public interface CarSynchronizer {

    void onCarSync();
}

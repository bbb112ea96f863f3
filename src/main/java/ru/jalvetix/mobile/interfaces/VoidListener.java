/*
 * A callback with no argument and no return value, named result.
 */
package ru.jalvetix.mobile.interfaces;

public interface VoidListener {

    void result();
}

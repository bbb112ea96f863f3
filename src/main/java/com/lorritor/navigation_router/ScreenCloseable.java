/*
 * Declares one callback, onCloseScreen, taking no arguments and returning nothing.
 */
package com.lorritor.navigation_router;

public interface ScreenCloseable {

  void onCloseScreen();
}

package ru.jalvetix.mobile.presentation.base;

/**
 * The first screen of a bottom-bar item; the id is the item's number (1–5).
 */
public interface RootFragment {

    int getMenuItemId();

    void setMenuItemId(int menuItemId);
}

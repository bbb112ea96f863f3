/*
 * Inflates a layout so the parent supplies layout params without the view being attached, as list
 * holders need.
 */
package ru.jalvetix.mobile.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HolderHelper {
    public static View createView(LayoutInflater layoutInflater, int layoutId, ViewGroup parent) {
        return layoutInflater.inflate(layoutId, parent, false);
    }
}

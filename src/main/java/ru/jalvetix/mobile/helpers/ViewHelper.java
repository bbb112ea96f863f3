/*
 * Gets a layout inflater from the application context and inflates layouts from it.
 */
package ru.jalvetix.mobile.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.jalvetix.mobile.FitApp;

public class ViewHelper {

    public static LayoutInflater getInflater() {
        return (LayoutInflater) FitApp.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View createView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // With attachToRoot false, the container only supplies layout parameters; the caller must
        // add the returned view itself.
        return inflater.inflate(layoutId, container, false);
    }
}

/*
 * Loads the two Circe fonts from the app assets on first request and keeps them in static fields,
 * so later calls return the same Typeface objects.
 */
package ru.jalvetix.mobile.helpers;

import android.graphics.Typeface;

import ru.jalvetix.mobile.FitApp;

public class TypefaceHelper {

    public static Typeface circeRegular;
    public static Typeface circeBold;

    public static Typeface getCirceRegular() {
        if (circeRegular == null) {
            circeRegular = initTypeface("Circe-Regular.ttf");
        }
        return circeRegular;
    }

    public static Typeface getCirceBold() {
        if (circeBold == null) {
            circeBold = initTypeface("Circe-Bold.ttf");
        }
        return circeBold;
    }

    public static Typeface initTypeface(String fileName) {
        return Typeface.createFromAsset(FitApp.getContext().getAssets(), fileName);
    }
}

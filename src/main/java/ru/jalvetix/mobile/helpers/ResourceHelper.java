/*
 * Resolves strings, colors and drawables from resource IDs through the application context from
 * FitApp, so callers need no context of their own.
 */
package ru.jalvetix.mobile.helpers;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ru.jalvetix.mobile.FitApp;

public final class ResourceHelper {

    /**
     * The args fill the placeholders of the string resource in order.
     */
    public static String getStringFromRes(@StringRes int idRes, Object...args) {
        return FitApp.getContext().getString(idRes, args);
    }

    public static String getStringFromRes(int idRes) {
        return FitApp.getContext().getString(idRes);
    }

    public static int getColorFromRes(@ColorRes int idRes) {
        return ContextCompat.getColor(FitApp.getContext(), idRes);
    }

    public static Drawable getDrawableFromRes(@DrawableRes int idRes) {
        return ContextCompat.getDrawable(FitApp.getContext(), idRes);
    }
}

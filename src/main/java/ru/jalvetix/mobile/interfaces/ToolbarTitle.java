/*
 * Lets a host set up a Toolbar, optionally as the action bar, and then change its title, decorate
 * it with compound drawables, or hide it.
 */
package ru.jalvetix.mobile.interfaces;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

public interface ToolbarTitle {
    int REQUEST_CODE = 3001;

    void setupToolbar(boolean setActionBar, Toolbar toolbar);

    void setToolbarTitle(String title);

    void setToolbarTitle(@StringRes int resId);

    /**
     * Any of the four sides may be null.
     */
    void setToolbarTitleDrawable(@Nullable Drawable left,
                                 @Nullable Drawable top,
                                 @Nullable Drawable right,
                                 @Nullable Drawable bottom);

    void hideToolbarTitle(boolean isHide);
}

/*
 * Declares how a screen can change a shared app bar: add or remove views in it or its collapsing
 * area, inflate layouts for it, and toggle its parts and scrolling.
 */
package ru.jalvetix.mobile.appbar;

import android.view.View;

public interface AppBarProvider {
    void addViewToCollapsingView(View view);
    void addViewToAppBar(View view);
    void removeViewFromAppBar(View view);
    void removeViewFromCollapsingView(View view);
    View inflateViewForAppBar(int layoutId);
    void setAppBarVisibility(boolean isVisible);
    void setToolbarVisibility(boolean isVisible);
    void setBackButtonVisibility(boolean isVisible);

    void setNeedScrollAppBar(boolean isNeedScrollAppBar);

    View setCustomToolbarView(int layoutId);

}

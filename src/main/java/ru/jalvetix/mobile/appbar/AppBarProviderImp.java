package ru.jalvetix.mobile.appbar;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.jalvetix.mobile.R;

/**
 * The app bar of a screen layout: appbar (AppBarLayout) holding collapsing_toolbar, which holds
 * toolbar.
 */
public class AppBarProviderImp {

    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingView;
    public Toolbar toolbar;

    public AppBarProviderImp(View rootView) {
        appBar = rootView.findViewById(R.id.appbar);
        collapsingView = rootView.findViewById(R.id.collapsing_toolbar);
        toolbar = rootView.findViewById(R.id.toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void addViewToAppBar(View view) {
        appBar.addView(view);
    }

    public void addViewToCollapsingView(View view) {
        collapsingView.addView(view);
    }

    public void removeViewFromAppBar(View view) {
        appBar.removeView(view);
    }

    public void removeViewFromCollapsingView(View view) {
        collapsingView.removeView(view);
    }

    /**
     * The view gets the app bar's layout params but is not added; addViewToAppBar adds it.
     */
    public View inflateViewForAppBar(int layoutId, LayoutInflater inflater) {
        return inflater.inflate(layoutId, appBar, false);
    }

    public void setAppBarVisibility(boolean isVisible) {
        appBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarVisibility(boolean isVisible) {
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonVisibility(boolean isVisible, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(isVisible);
    }

    /**
     * With scrolling on, the collapsing part scrolls off with the content and comes back on the
     * first scroll down.
     */
    public void setNeedScrollAppBar(boolean isNeedScrollAppBar) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingView.getLayoutParams();
        params.setScrollFlags(isNeedScrollAppBar
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                : 0);
        collapsingView.setLayoutParams(params);
    }

    /**
     * Shows the layout in place of the toolbar title and returns its root view.
     */
    public View setCustomToolbarView(int layoutId, ActionBar actionBar, LayoutInflater inflater) {
        View view = inflater.inflate(layoutId, toolbar, false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
        return view;
    }
}

/*
 * Base for Moxy screens. Subclasses override the layout, title and app bar hooks, and the
 * lifecycle methods here read them: onAttach keeps the host as an AppBarProvider when it is one,
 * and onViewCreated applies the back button and toolbar flags. The navigation helpers forward to
 * the host activity, and the progress dialog is kept in a field so repeated show or hide calls
 * never stack dialogs.
 */
package ru.jalvetix.mobile.presentation.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpAppCompatFragment;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.appbar.AppBarProvider;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.main.NewNavigationActivity;

/**
 * Moxy screen. onCreateView inflates getFragmentLayoutId unless a subclass inflates its own view.
 * In an activity that provides the app bar, the back button and toolbar follow
 * isBackButtonVisibility and setToolbarVisibility, and openScreen/setSuccessResult go to
 * NewNavigationActivity. The AppView commands common to all screens are answered here.
 */
public class MvpFragment extends MvpAppCompatFragment {

    /**
     * Both helpers are taken from FitApp when the fragment object is constructed.
     */
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();
    /**
     * Stays null when the host does not implement AppBarProvider, and onViewCreated then leaves
     * the app bar alone.
     */
    public AppBarProvider appBarProvider;
    public ProgressDialog progressDialog;

    @LayoutRes
    public int getFragmentLayoutId() {
        // A subclass that keeps the default onCreateView must return a real layout here, since 0
        // names no layout resource and inflating it fails.
        return 0;
    }

    public String getToolbarTitle() {
        return null;
    }

    public boolean isBackButtonVisibility() {
        return false;
    }

    /**
     * Despite its name, a getter: returning true keeps the toolbar shown when the view is created.
     */
    public boolean setToolbarVisibility() {
        return true;
    }

    /**
     * Told about a back press before the activity handles it.
     */
    public void onBackPressed() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppBarProvider) {
            appBarProvider = (AppBarProvider) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks are read on each view creation, so a screen coming back gets its own back
        // button and toolbar state again.
        if (appBarProvider != null) {
            appBarProvider.setBackButtonVisibility(isBackButtonVisibility());
            appBarProvider.setToolbarVisibility(setToolbarVisibility());
        }
    }

    /**
     * These three work only while attached to a NewNavigationActivity; any other host fails the
     * cast.
     */
    public void openScreen(int screenType) {
        ((NewNavigationActivity) getActivity()).openScreen(screenType);
    }

    public void openScreen(Fragment fragment) {
        ((NewNavigationActivity) getActivity()).openScreen(fragment);
    }

    public void setSuccessResult(int screenType) {
        ((NewNavigationActivity) getActivity()).setSuccessResult(screenType);
    }

    public void showProgressDialog(boolean show) {
        // Showing while a dialog is up, or hiding with none, does nothing, so at most one dialog
        // is open.
        if (show && progressDialog == null) {
            progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        } else if (!show && progressDialog != null) {
            DialogManager.hideProgressDialog(progressDialog);
            // Cleared so the next show call opens a new dialog.
            progressDialog = null;
        }
    }

    public void showMessageDialog(String message) {
        DialogManager.showDialogMessage(getFragmentManager(), message);
    }

    /**
     * Screens with a content section and a loading section override these two.
     */
    public void setVisibilityContent(boolean visibility) {
    }

    public void setVisibilityContentLoading(boolean visibility) {
    }
}

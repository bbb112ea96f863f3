package ru.jalvetix.mobile.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.controllers.base_fragment_controller.BaseFragmentController;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.helpers.DialogManager;

/**
 * Screen with a controller and its own options menu. onCreateView inflates getFragmentLayoutId and
 * calls the four-argument onViewCreated; every onResume hands this fragment to the controller
 * (attach the first time, refresh after that).
 */
public abstract class NavigationFragment<C extends BaseFragmentController> extends Fragment {

    public C controller;
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public abstract
    @LayoutRes
    int getFragmentLayoutId();

    /**
     * The toolbar title, or null to show the image title.
     */
    public abstract String getToolbarTitle();

    public abstract void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        onViewCreated(inflater, container, savedInstanceState, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.setFragment(this);
        }
    }

    /**
     * No text (e.g. a status result without a message) shows nothing.
     */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            DialogManager.showDialogMessage(getFragmentManager(), message);
        }
    }
}

/*
 * Evacuator screen built on BaseMapFragment with three buttons: one opens the evacuator price
 * list, one opens the request form and one places a call after a permission check. Each click logs
 * its analytics event before acting. Every resume checks evacuator availability again and shows an
 * error message when the service is unavailable.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.helpers.ActivityHelper;

public class EvacuatorFragment extends BaseMapFragment
        implements View.OnClickListener {

    public static Fragment getInstance() {
        return new EvacuatorFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_evacuator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) view.findViewById(R.id.prices_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.request_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.call_btn)).setOnClickListener(this);
    }

    /**
     * CheckResult is suppressed because the subscription's disposable is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        checkEvacuatorsAreAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((isAvailable, error) -> {
                // The message appears only for a successful check that returns false; a failed
                // check shows nothing.
                if (error == null && !isAvailable) {
                    showAllowedServiceMessage(false, getString(R.string.error_evacuator));
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Each branch sends its analytics event first, so the event is recorded even if the action
        // that follows fails.
        switch (v.getId()) {
            case R.id.prices_btn:
                yandexAnalytics.onEvent(AnalyticsEvents.show_price_evacuator);
                ActivityHelper.showEvacuatorPricesFragment(getActivity());
                break;
            case R.id.request_btn:
                yandexAnalytics.onEvent(AnalyticsEvents.order_evacuator);
                showRequestForm(21);
                break;
            case R.id.call_btn:
                yandexAnalytics.onEvent(AnalyticsEvents.call_evacuator);
                checkPermissionsAndCall();
                break;
        }
    }
}

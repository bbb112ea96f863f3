/*
 * Screen for a single service that shows the active city's price for it, offers a request button
 * and a call button, and on each resume warns when the current city lacks the service. Both city
 * lookups go through the app's Realm helper and deliver results on the main thread so views can be
 * updated.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;

public class AvarComFragment extends BaseMapFragment implements View.OnClickListener {
    @Override
    public int getFragmentLayoutId() { return R.layout.fragment_avarcom; }

    public static Fragment getInstance() {
        return new AvarComFragment();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        Button request_btn = (Button) rootView.findViewById(R.id.request_btn);
        request_btn.setOnClickListener(this);
        Button call_btn = (Button) rootView.findViewById(R.id.call_btn);
        call_btn.setOnClickListener(this);
        final TextView price = (TextView) rootView.findViewById(R.id.avarcom_price);
        // The price is only filled in when an active city exists. Otherwise the layout's own text
        // stays.
        FitApp.getRealmHelper().fetchActiveCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(option -> {
                    if (option.isPresent()) {
                        price.setText(String.format(getString(R.string.avarcom_price), ((City) option.get()).getCommissioners_price()));
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.request_btn:
                // Opens the request form from the base map fragment with this screen's fixed form
                // identifier.
                showRequestForm(36);
                break;
            case R.id.call_btn:
                // The call path runs first, and the analytics action is sent right after it on
                // every tap, whatever the permission outcome.
                checkPermissionsAndCall();
                AnalyticsHelper.initAndSendAnalyticsAction(
                        R.string.avarcom,
                        R.string.avarcom_call
                );
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        FitApp.getRealmHelper().getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((city, throwable) -> {
                    // The warning appears when no city is stored or the stored city does not have
                    // the service available. If the lookup failed, nothing is shown.
                    if (throwable == null && (!city.isPresent() || !((City) city.get()).isCommissioners_is_available())) {
                        showAllowedServiceMessage(false, getString(R.string.error_avarcom));
                    }
                });
    }
}

/*
 * Shows car-hire offers grouped into three price tiers in a RecyclerView. onViewCreated builds the
 * adapter and calls loadingCars, which resolves the stored city id, fetches offers for that city,
 * writes them to Realm, and then rebuilds the list from Realm on the main thread. The list is
 * rebuilt on success and on failure, so previously stored offers still show when the request
 * fails. Item clicks come back through eventClickItem. Subclasses can override getFragment,
 * loadingCars and eventClickItem to reuse the same list for other flows.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.CarHireHeader;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.presentation.adapters.CarHireAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class HireFragment extends PlaceholderFragment implements CarHireAdapter.ActionItem {

    /**
     * These keys tag each header and select the Realm query per tier in generationListCars;
     * headers and arrays are matched by them.
     */
    public static final String PRICE_STANDART = "standart";
    public static final String PRICE_BUSINESS = "business";
    public static final String PRICE_PREMIUM = "premium";
    /**
     * Assigned in onViewCreated; it stays null until then, which is why callers check it.
     */
    public View progressBar;
    public CarHireAdapter adapter;

    /**
     * Adds one header per tier in standard, business, premium order. It is called on every
     * generationListCars run.
     */
    private void createHeader() {
        ArrayList<CarHireHeader> carHeaders = new ArrayList<>();
        carHeaders.add(new CarHireHeader(getResources().getString(R.string.standart), R.drawable.ic_standard_48dp, PRICE_STANDART));
        carHeaders.add(new CarHireHeader(getResources().getString(R.string.businesst), R.drawable.ic_business_48dp, PRICE_BUSINESS));
        carHeaders.add(new CarHireHeader(getResources().getString(R.string.premium), R.drawable.ic_premium_48dp, PRICE_PREMIUM));
        adapter.addElements(carHeaders);
    }

    public static Fragment getInstance() {
        return new HireFragment();
    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_hire;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cars_hire);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // getFragment is called instead of passing this so that subclasses can supply the fragment
        // the adapter uses.
        adapter = new CarHireAdapter(getActivity(), getFragment(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Started only after adapter and progressBar are assigned, because both loading paths use
        // them.
        loadingCars();
    }

    public Fragment getFragment() {
        return this;
    }

    @Override
    public void eventClickItem(long id) {
        FragmentActivity activity = getActivity();
        // Signed-in users open the card for the chosen car id. Anyone else is sent to
        // authorization instead.
        if (hawkHelper.isLogin()) {
            ActivityHelper.startFragmentCarsHireCard(activity, id);
        } else {
            ActivityHelper.startAuthorizationActivity(activity);
        }
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    public View getProgressBar() {
        return progressBar;
    }

    @Override
    public void resumeFragment() {

    }

    @SuppressLint("CheckResult")
    public void loadingCars() {
        // The city id arrives as an optional. orNull passes null to the API when no city is
        // stored. The request itself runs on the computation scheduler.
        FitApp.getRealmHelper().getCityId()
                .subscribeOn(Schedulers.computation())
                .flatMap(id -> CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                        .carHires(id.orNull())
                        .subscribeOn(Schedulers.computation())))
                .flatMap(o -> FitApp.getRealmHelper().writeCarsHires(o)
                        .map(response -> true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void hideProgressIndicator() {
                        if (getProgressBar() != null) {
                            getProgressBar().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDataLoad(Object o) {
                        Boolean result = (Boolean) o;

                        generationListCars();
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        // On error the progress bar is hidden here, and stored offers are still
                        // shown.
                        hideProgressIndicator();
                        generationListCars();
                    }
                });
    }

    public void generationListCars() {
        // getResources inside createHeader needs an attached fragment. A callback arriving after
        // detachment therefore does nothing.
        if (isAdded()) {
            createHeader();
            // Runs the three tier queries together and fills the adapter only once all three have
            // emitted. The empty subscriber exists only to start the chain, since the adapter is
            // updated inside the combining function.
            Single.zip(
                    FitApp.getRealmHelper().getCarsHireByType(PRICE_STANDART),
                    FitApp.getRealmHelper().getCarsHireByType(PRICE_BUSINESS),
                    FitApp.getRealmHelper().getCarsHireByType(PRICE_PREMIUM),
                    (standart, business, premium) -> {
                        adapter.setArrays(standart, PRICE_STANDART);
                        adapter.setArrays(business, PRICE_BUSINESS);
                        adapter.setArrays(premium, PRICE_PREMIUM);
                        return adapter;
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(carHireAdapter -> {
                    });
        }
    }

    @Override
    public void restoreMenu(Menu menu) {

    }
}

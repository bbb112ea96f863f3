/*
 * Shows recommendations for the user's active car in tabs, with the car's make, model, year and
 * average mileage in a header above them. When the view is created, the active VIN stored in
 * hawkHelper is looked up in the Realm store. The header and pager adapter are built only if a car
 * is found, because the adapter is keyed by that car's VIN. Tapping the header opens the car list;
 * a returned choice becomes the active VIN and the tabs are rebuilt. On resume, a user who is not
 * logged in, with FitHelper.refreshMainFragment below zero, is sent to authorization the first
 * time and backed out on later resumes.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.presentation.adapters.PagerAdapterRecommendations;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;

public class RecommendationsFragment extends PlaceholderFragment {

    public ViewPager viewPager;
    public TabLayout slidingTabLayout;

    public PagerAdapterRecommendations pagerAdapter;
    public Car car;
    public TextView userCars;
    public TextView averageMiles;

    /**
     * Becomes true after the logged-out branch of onResume runs once; from then on that branch
     * presses back instead of reopening authorization.
     */
    public Boolean first = false;

    public static Fragment getInstance() {
        Fragment fragment = new RecommendationsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds a new adapter on every call, tied to the current car's VIN, so car must already be
     * set. Tab titles come from the recommendation_tabs array.
     */
    private void createAdapter() {
        List<String> tabs = Arrays.asList(requireContext().getResources().getStringArray(R.array.recommendation_tabs));
        pagerAdapter = new PagerAdapterRecommendations(getChildFragmentManager(), getVinNumber(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, and the loop below replaces each
        // tab's default view with a custom text view.
        slidingTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated with a null parent, so layout params from the layout root are not
                // applied; the tab hosts the view itself.
                TextView tabView = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.tab_text_view_recommendations, null, false);
                tabView.setText(pagerAdapter.getPageTitle(i));
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * A null car clears the header text. Otherwise the text reads "mark model, year".
     */
    private void initCarInfo(Car car) {
        this.car = car;
        String vinInfo = null;
        if (this.car != null)
            vinInfo = this.car.getCar_mark_name() + " " + this.car.getCar_model_name() + ", " + this.car.getYear();
        userCars.setText(vinInfo);
        // The mileage line is shown only when CarsHelper returns a string and is hidden when it
        // returns null.
        String averageInfo = CarsHelper.averageMileage(car);
        if (averageInfo != null) {
            averageMiles.setText(averageInfo);
            averageMiles.setVisibility(View.VISIBLE);
        } else averageMiles.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void setupCarInfo(String vin) {
        // Delivered on the main thread because it touches views. An empty result leaves the header
        // and pager untouched, and an error is only printed.
        FitApp.getRealmHelper().getCarByVin(vin).observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionalCar -> {
                    if (optionalCar.isPresent()) {
                        initCarInfo(optionalCar.get());
                        createAdapter();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Page 0 is cast to the unexecuted list and page 1 to the executed list, and both reload their
     * objects.
     */
    private void updateData() {
        ((UnExecutedRecommendationsFragment) pagerAdapter.getItem(0)).loadObjects();
        ((ExecutedRecommendationsFragment) pagerAdapter.getItem(1)).loadObjects();
    }

    /**
     * Dereferences car, so it may only be called after initCarInfo has received a non-null car.
     */
    public String getVinNumber() {
        return car.getVin_number();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.USER_CARS_ACTIVITY) {
                // The chosen VIN is saved as the active one before the lookup, so it is kept even
                // if the lookup finds no car.
                String vinNumber = data.getStringExtra(UserCarsActivity.USER_CARS_VIN);
                hawkHelper.setUserActiveVin(vinNumber);
                FitApp.getRealmHelper().getCarByVin(vinNumber).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(optionalCar -> {
                            if (optionalCar.isPresent())
                                initCarInfo(optionalCar.get());
                            // The adapter is rebuilt and both lists reloaded even when no car is
                            // found or the lookup fails, if a car was loaded before. car then
                            // keeps its previous value.
                            if (car != null) {
                                createAdapter();
                                updateData();
                            }
                        }, throwable -> {
                            if (car != null) {
                                createAdapter();
                                updateData();
                            }
                        });
            }
        }
    }

    /**
     * Opens the user's car list; its result comes back through onActivityResult.
     */
    public void onClickEvent(Context context) {
        ActivityHelper.startUserCarsActivity(context);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recommendations;
    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isActive = hawkHelper.isLogin();
        // Example: refreshMainFragment -1 while logged out. The first resume starts authorization
        // and sets first; if the user returns still logged out, the next resume posts a back
        // press.
        if (FitHelper.refreshMainFragment < 0 && !isActive) {
            if (first) {
                // Posted instead of called directly, so the back press runs after onResume has
                // finished.
                new Handler().post(() -> requireActivity().onBackPressed());
            } else ActivityHelper.startAuthorizationActivity(requireActivity());
            first = true;
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        viewPager = view.findViewById(R.id.viewpager_recommendations);
        slidingTabLayout = view.findViewById(R.id.sliding_tabs_recommendations);
        userCars = view.findViewById(R.id.user_cars);
        userCars.setOnClickListener(view1 -> onClickEvent(getActivity()));
        averageMiles = view.findViewById(R.id.cars_mileage);
        ImageView arrow = view.findViewById(R.id.arrow);
        // Tints the drop-down arrow next to the car name with the primary colour.
        Drawable customDrawable = FitHelper.createColoredDrawable(R.drawable.ic_arrow_drop_down_grey600_24dp, R.color.fit_primary);
        arrow.setImageDrawable(customDrawable);

        // Starts only the car lookup; the pager stays empty until a car is found.
        setupCarInfo(hawkHelper.getUserActiveVin());
        AnalyticsHelper.initAndSendAnalyticsAction(R.string.category_recommendations_screen, R.string.action_enter_recommendations);
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }
}

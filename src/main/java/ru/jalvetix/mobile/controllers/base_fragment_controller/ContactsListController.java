/*
 * Loads the auto service points for the user's saved city, saves them through the realm helper,
 * and shows them sorted by distance from the last known location. onFragmentAttach reads the
 * stored city and resets the list state when the city changed. It then shows the error, the
 * spinner or the list, or starts load. load falls back to the saved services when the request or
 * the save fails, and it drops results for a city other than the current one. onConnected supplies
 * a location and redraws, which sorts the list again.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import android.annotation.SuppressLint;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.helpers.ErrorsHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.main.ContactsListFragment;

public class ContactsListController extends BaseFragmentController<ContactsListFragment> {

    public List<AutoService> autoServices;
    public Location location;
    public boolean loading;
    public String cityId;
    public String error;

    public ContactsListController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    private float getDistance(Location fromLocation, Location toLocation) {
        return fromLocation.distanceTo(toLocation);
    }

    /**
     * With no city, the fragment opens city selection and the header shows the generic cities
     * title; otherwise it shows the city's name.
     */
    private void setupCity(City city) {
        if (fragment != null) {
            String name = ResourceHelper.getStringFromRes(R.string.title_activity_cities);
            if (city == null) {
                fragment.startCityActivity();
            } else {
                name = city.getName();
            }
            fragment.setupCity(name);
        }
    }

    private void showAutoServices() {
        sortByDistance();
        if (fragment != null) {
            fragment.setupAutoServicesList(autoServices);
            fragment.setErrorViewVisibility(false);
            fragment.setLoadingViewVisibility(false);
            fragment.setRecyclerViewVisibility(true);
        }
    }

    private void showError() {
        if (fragment != null) {
            fragment.setErrorText(error);
            fragment.setErrorViewVisibility(true);
            fragment.setLoadingViewVisibility(false);
            fragment.setRecyclerViewVisibility(false);
        }
    }

    private void showLoading() {
        if (fragment != null) {
            fragment.setErrorViewVisibility(false);
            fragment.setLoadingViewVisibility(true);
            fragment.setRecyclerViewVisibility(false);
        }
    }

    /**
     * Distances are set and sorting happens only when both a location and a list exist; otherwise
     * the list keeps the order it arrived in. Example: 2500 m from distanceTo becomes a distance
     * of 2.5.
     */
    private void sortByDistance() {
        if ((location != null) && autoServices != null) {
            for (AutoService autoService : autoServices) {
                // The provider string only tags this Location object; distanceTo uses just the
                // coordinates set below.
                Location toLocation = new Location("A");
                toLocation.setLatitude(autoService.getLatitude());
                toLocation.setLongitude(autoService.getLongitude());
                // distance in kilometres
                autoService.setDistance(getDistance(location, toLocation) / 1000);
            }
            Collections.sort(autoServices, new DistanceComparator());
        }
    }

    /**
     * Clearing the error and the list makes onFragmentAttach start load, or show the spinner if a
     * load is still marked as running.
     */
    public void forceLoad() {
        error = null;
        autoServices = null;
        onFragmentAttach();
    }

    public boolean isLocationFound() {
        return (location != null);
    }

    public void load() {
        if (fragment.getActivity() != null) {
            loading = true;
            showLoading();
            // The city id is captured so the callbacks can discard a response if the city was
            // changed while the request was running.
            final String requestCityId = cityId;
            // On success the saved list is paired with a null error. On any failure in the request
            // or the save, the saved services from the realm helper are paired with the converted
            // error, so onDataLoad handles both.
            CommonUtils.applyApiConversion(retrofit.getAutoServicesList(hawkHelper.getToken(), cityId))
                    .flatMap(autoServices -> FitApp.getRealmHelper().saveAutoService(autoServices)
                            .map(saved -> new Pair<List<AutoService>, AppError>(saved, null)))
                    // on failure fall back to the cached services together with the error
                    .onErrorResumeNext(e -> FitApp.getRealmHelper().getAutoServices()
                            .map(optional -> new Pair<>(optional.orNull(), ErrorsHelper.createAppError(e))))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object data) {
                            if (!TextUtils.equals(requestCityId, cityId)) {
                                return;
                            }
                            Pair<List<AutoService>, AppError> pair = (Pair<List<AutoService>, AppError>) data;
                            ContactsListController.this.autoServices = pair.first;
                            // The error is shown only when there is no usable list. For example, a
                            // failed request with 3 saved services still shows those 3 and clears
                            // the error.
                            if ((ContactsListController.this.autoServices == null
                                    || ContactsListController.this.autoServices.isEmpty()) && pair.second != null) {
                                error = pair.second.getMessage();
                                showError();
                            } else {
                                error = null;
                                showAutoServices();
                            }
                        }

                        @Override
                        public void onDataError(AppError appError) {
                            if (!TextUtils.equals(requestCityId, cityId)) {
                                return;
                            }
                            error = appError.getMessage();
                            showError();
                        }
                    });
        }
    }

    public void onConnected(Location location) {
        this.location = location;
        onFragmentAttach();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFragmentAttach() {
        FitApp.getRealmHelper().getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((city, throwable) -> {
                    // newCityId is null when no city is stored; the comparison below then treats
                    // it as a change every time, because cityId stays null.
                    String newCityId = city != null && city.isPresent() ? city.get().getId() : null;

                    if (fragment != null) {
                        // A new or changed city clears the list and the loading flag so a fresh
                        // load starts for it. A response still running for the old city is dropped
                        // by the requestCityId check in load.
                        if (cityId == null || !cityId.equals(newCityId)) {
                            fragment.setupAutoServicesList(null);
                            if (loading) {
                                loading = false;
                            }
                            cityId = newCityId;
                            autoServices = null;
                        }
                        setupCity(city.orNull());

                        // With no list, a stored error wins over a running load, and a new load
                        // starts only when neither applies.
                        if (autoServices == null) {
                            if (!TextUtils.isEmpty(error)) {
                                showError();
                            } else if (loading) {
                                showLoading();
                            } else {
                                load();
                            }
                        } else {
                            showAutoServices();
                        }
                    }
                });
    }

    /**
     * Orders services by ascending distance in kilometres, as set by sortByDistance. Arguments
     * must be AutoService, or the casts throw.
     */
    public static class DistanceComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            return Float.compare(((AutoService) o1).getDistance(), ((AutoService) o2).getDistance());
        }

    }

}

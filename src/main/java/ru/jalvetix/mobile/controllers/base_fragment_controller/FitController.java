/*
 * Decides which service sections the main screen enables, using a per-city availability record
 * fetched from the server. onFragmentAttach reads the stored city id on the main thread, resets
 * the cached services when the city changed and draws the current state. loadServices then either
 * sends the request or returns an empty Optional. A present result is stored and drawn, while an
 * absent one, meaning no request or a stale city, leaves the state unchanged.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import android.annotation.SuppressLint;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.CityServices;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.main.FitFragment;

public class FitController extends BaseFragmentController<FitFragment> {

    public CityServices services;
    public boolean loading;
    public String cityId;

    public FitController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Known services give their six availability flags; a running load shows progress; otherwise
     * every section is disabled.
     */
    private void initView() {
        if (fragment != null) {
            if (services != null) {
                fragment.setupView(
                        services.isWashAvailability(),
                        services.isBodyReapairAvailability(),
                        services.isEvacuatorAvailability(),
                        services.isCommissionersAvailability(),
                        services.isHotlineAvailabilitty(),
                        services.isHireAvailability()
                );
            } else if (loading) {
                fragment.showProgress(true);
            } else {
                fragment.setupView(false, false, false, false, false, false);
            }
        }
    }

    /**
     * Requests only when nothing is cached, no request is running and a fragment is attached;
     * otherwise it returns an immediate empty Optional that the subscriber ignores. The captured
     * city id turns a result into an empty Optional if the city changed while it was running.
     */
    private Single<Optional<CityServices>> loadServices() {
        if (services == null && !loading && fragment != null) {
            loading = true;
            final String requestCityId = cityId;
            return CommonUtils.applyApiConversion(retrofit.getServicesByCity(hawkHelper.getToken()))
                    .map(result -> Objects.equal(requestCityId, cityId)
                            ? Optional.fromNullable(result) : Optional.<CityServices>absent())
                    .subscribeOn(Schedulers.computation());
        }
        return Single.just(Optional.absent());
    }

    public boolean repairServicesAvailability() {
        return services != null && services.isBodyReapairAvailability();
    }

    public boolean washServicesAvailability() {
        return services != null && services.isWashAvailability();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFragmentAttach() {
        FitApp.getRealmHelper().getCityId()
                .observeOn(AndroidSchedulers.mainThread())
                .map(cityId -> {
                    String newCityId = cityId.orNull();
                    // A first attach or a city change drops the cached services and the loading
                    // flag, so loadServices requests data for the new city.
                    if (FitController.this.cityId == null || !FitController.this.cityId.equals(newCityId)) {
                        FitController.this.cityId = newCityId;
                        FitController.this.services = null;
                        FitController.this.loading = false;
                    }
                    initView();
                    return true;
                })
                .observeOn(Schedulers.computation())
                .flatMap((flag) -> loadServices())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object data) {
                        Optional<CityServices> optional = (Optional<CityServices>) data;
                        // An empty result leaves loading and services as they are, so an ignored
                        // stale response does not overwrite data for the current city.
                        if (optional.isPresent()) {
                            loading = false;
                            services = optional.get();
                            initView();
                        }
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        // Clearing loading after an error lets the next attach send the request
                        // again, and initView shows all sections disabled.
                        if (fragment != null) {
                            DialogManager.showDialogMessage(fragment.getFragmentManager(), appError.getMessage());
                        }
                        loading = false;
                        initView();
                    }
                });
    }

    /**
     * Returns null while no services record is loaded.
     */
    public String getHotLinePhone() {
        return services != null ? services.getHotlineNumber() : null;
    }
}

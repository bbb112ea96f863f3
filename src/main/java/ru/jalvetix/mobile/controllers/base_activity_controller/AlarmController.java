/*
 * Tracks whether user alarms and mileage alarms have been fetched and stored, and reports a
 * numeric status to the attached activity. setActivity calls requestAlarms. For a logged-out user,
 * requestAlarms marks both sets loaded at once. Otherwise it zips two network-and-Realm chains
 * into one boolean, and those chains run only after the shared CarSyncController reports sync.
 * getAlarmStatus combines the separate loaded and loading flags into what the activity sees.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.helpers.MileageAlarmsHelper;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;

public class AlarmController extends BaseActivityController {
    /**
     * Loaded flags come from each request's result. Loading flags are set at request start and
     * cleared in hideProgressIndicator.
     */
    public AtomicBoolean serverAlarmsLoad = new AtomicBoolean();
    public AtomicBoolean userAlarmsLoad = new AtomicBoolean();
    public AtomicBoolean serverAlarmsNowLoading = new AtomicBoolean();
    public AtomicBoolean userAlarmsNowLoading = new AtomicBoolean();
    /**
     * Login state read once in the constructor, which setActivity compares with the current state.
     */
    public boolean isLogin;
    public RetrofitService retrofit;
    public FragmentActivity activity;
    public final CarSyncController carController;

    public AlarmController(HawkHelper hawkHelper, CarSyncController carController) {
        super(hawkHelper);
        this.carController = carController;
        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        isLogin = hawkHelper.isLogin();
    }

    /**
     * Loaded is checked before loading, so both sets loaded gives 2 even if a loading flag is
     * still set. Otherwise any running load gives 0, and anything else, such as a failed or
     * skipped load, gives 1.
     */
    public int getAlarmStatus() {
        if (userAlarmsLoad.get() && serverAlarmsLoad.get()) return 2;
        if (userAlarmsNowLoading.get() || serverAlarmsNowLoading.get()) return 0;
        return 1;
    }

    public void requestAlarms() {
        serverAlarmsNowLoading.set(true);
        userAlarmsNowLoading.set(true);
        // Logged out: both sets count as loaded and no request is made, so the activity is told 2.
        if (!hawkHelper.isLogin()) {
            serverAlarmsLoad.set(true);
            userAlarmsLoad.set(true);
            onAlarmLoad();
            return;
        }
        loadAlarmsAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>(getCompositeDisposable()) {
                    @Override
                    public void onDataLoad(Boolean data) {
                        // A null result counts as not loaded, the same as false.
                        boolean loaded = Boolean.TRUE.equals(data);
                        serverAlarmsLoad.set(loaded);
                        userAlarmsLoad.set(loaded);
                        onAlarmLoad();
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // Either chain failing fails the zip and lands here, so both sets are
                        // marked not loaded.
                        serverAlarmsLoad.set(false);
                        userAlarmsLoad.set(false);
                        onAlarmLoad();
                    }

                    @Override
                    public void hideProgressIndicator() {
                        serverAlarmsNowLoading.set(false);
                        userAlarmsNowLoading.set(false);
                    }
                });
    }

    private void onAlarmLoad() {
        // Does nothing unless the activity implements AlarmsLoader. The status travels as an int
        // extra in a new Intent.
        if (activity == null || !(activity instanceof AlarmsLoader)) return;
        int status = getAlarmStatus();

        ((AlarmsLoader) activity).onAlarmsLoadingStatusChange(AlarmsLoader.REQUEST_CODE,
                new Intent().putExtra("alarm.loader.status", status));
    }

    private Single<Boolean> loadAlarmsAsync() {
        // Before the car sync finishes, this yields false without any request, and onDataLoad
        // then leaves both sets not loaded.
        if (!carController.isSync()) return Single.just(false);
        // Both chains must emit true. A failure in either one reaches the subscriber as an error,
        // not as a partial result.
        return Single.zip(loadUserAlarms(), loadServerAlarms(), (booUserAlarms, booServerAlarms) -> booUserAlarms && booServerAlarms);
    }

    private Single<Boolean> loadUserAlarms() {
        // VINs from Realm go into the alarms request. Stored user alarms are removed and the new
        // ones written only after the response arrives, so a failed request leaves the old alarms
        // in place.
        return CommonUtils.applyApiConversion(
                FitApp.getRealmHelper().getVins()
                        .flatMap(vins -> retrofit.alarms(hawkHelper.getToken(), vins)))
                .subscribeOn(Schedulers.computation())
                .flatMap(userAlarms ->
                        FitApp.getRealmHelper().removeAllUserAlarms()
                                .flatMap(aBoolean -> FitApp.getRealmHelper().writeAlarms(userAlarms)
                                        .map(userMaintenances -> true)));
    }

    private Single<Boolean> loadServerAlarms() {
        // Filled inside the getVins step and read later by replaceMileageAlarms, which runs only
        // after the request it follows has emitted.
        List<String> vins = new ArrayList<>();
        return CommonUtils.applyApiConversion(
                FitApp.getRealmHelper().getVins().flatMap(
                        carList -> {
                            vins.addAll(carList);
                            return retrofit.mileageAlarms(hawkHelper.getToken(), carList);
                        }))
                .subscribeOn(Schedulers.computation())
                .flatMap(mileageAlarmList ->
                        FitApp.getRealmHelper().replaceMileageAlarms(MileageAlarmsHelper.getAllAlarms(mileageAlarmList), vins)
                                .map(mileageMaintenances -> true));
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        if (this.activity != null) {
            // If the login state differs from the one read at construction, the earlier loaded
            // flags are dropped before reloading.
            if (isLogin != hawkHelper.isLogin()) {
                serverAlarmsLoad.set(false);
                userAlarmsLoad.set(false);
            }
            requestAlarms();
        }
    }
}

/*
 * Loads recommendations for the VINs stored in Realm and reports a status code to the attached
 * activity. setActivity calls loadRecommendations, which waits for car sync and compares the
 * current VINs with the last list seen. It then either reports the status or clears the list and
 * calls load. load sends at most one request at a time, guarded by recommendationNowLoading, and
 * whether recommendationList is null drives the status.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.interfaces.CarSynchronizer;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;

public class RecommendationController extends BaseActivityController {
    /**
     * Read and written on the main thread, where carListChange results and request results are
     * observed.
     */
    public boolean recommendationNowLoading;
    public List<Recommendation> recommendationList;
    public final CarSyncController controller;
    public RetrofitService retrofit;
    public FragmentActivity activity;
    /**
     * This field hides the base class hawkHelper and is set from FitApp.getHawkHelper(). The
     * constructor argument reaches only the base field.
     */
    public HawkHelper hawkHelper;
    public List<String> vinNumbersList;

    @SuppressLint("CheckResult")
    public RecommendationController(HawkHelper hawkHelper, CarSyncController controller) {
        super(hawkHelper);
        this.hawkHelper = FitApp.getHawkHelper();
        this.controller = controller;
        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        // The first VIN list is read asynchronously. On error the callback gets null, so
        // vinNumbersList becomes null.
        FitApp.getRealmHelper().getVins().observeOn(AndroidSchedulers.mainThread()).subscribe((vins, throwable) -> vinNumbersList = vins);
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;

        if (this.activity != null) {
            loadRecommendations();
        }

    }

    public void loadRecommendations() {
        // Nothing happens until the activity implements CarSynchronizer and the shared car sync
        // has finished.
        if (!(activity instanceof CarSynchronizer)) return;
        if (!controller.isSync()) return;

        carListChange().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((carListChange, throwable) -> {
            // If reading the VINs fails, only the current status is reported.
            if (throwable != null) {
                updateStatus();
                return;
            }
            // A reload starts when the VIN list changed, or when nothing is loaded and no request
            // is running. Otherwise the current status is just reported.
            if (!carListChange && (recommendationList != null || recommendationNowLoading)) {
                updateStatus();
            } else {
                // Clearing the list lets load start a request. A request already running when the
                // VINs change is not restarted, because load then only reports status.
                recommendationList = null;
                load();
            }
        });
    }

    private Single<Boolean> carListChange() {
        return FitApp.getRealmHelper().getVins().map(vins -> {
            // The value is true when the VIN list differs or no list was read before.
            boolean isOldListEqualsNew = this.vinNumbersList == null || !this.vinNumbersList.equals(vins);
            this.vinNumbersList = vins;
            return isOldListEqualsNew;
        });
    }

    private void load() {
        // With no activity or no VINs, the list becomes empty rather than null. A logged-in user
        // with no request running then sees status 2, and no request is made.
        if (activity == null || vinNumbersList == null || vinNumbersList.isEmpty()) {
            initRecommendationList(null);
            updateStatus();
            return;
        }
        // Logged out: no request is made, and getRecommendationStatus reports 3.
        if (!hawkHelper.isLogin()) {
            updateStatus();
            return;
        }
        if (recommendationList == null) {
            if (!recommendationNowLoading) {
                recommendationNowLoading = true;
                updateStatus();

                CommonUtils.applyApiConversion(retrofit.getRecommendationsForUser(hawkHelper.getToken(), vinNumbersList))
                        .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<List<Recommendation>>() {

                            @Override
                            public void onDataLoad(List<Recommendation> data) {
                                recommendationNowLoading = false;
                                initRecommendationList(data);
                                updateStatus();
                            }

                            @Override
                            public void onDataError(AppError error) {
                                // After an error the list stays null, so status is 1 and the next
                                // loadRecommendations with the same VINs requests again.
                                recommendationNowLoading = false;
                                updateStatus();
                            }
                        });

            } else {
                updateStatus();
            }
        } else {
            updateStatus();
        }
    }

    private void updateStatus() {
        if (activity == null || !(activity instanceof RecommendationsLoader))
            return;
        int status = getRecommendationStatus();

        ((RecommendationsLoader) activity).onRecommendationsLoadingStatusChange(RecommendationsLoader.REQUEST_CODE,
                new Intent().putExtra("alarm.loader.status", status));
    }

    private void initRecommendationList(List<Recommendation> list) {
        // The list is always non-null afterwards. For example, an empty response yields an empty
        // list and status 2, with no repeat request until the VINs change.
        this.recommendationList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            this.recommendationList = list;
        }
    }

    // 3: login required, 0: loading, 1: not loaded, 2: loaded
    public int getRecommendationStatus() {
        // Login is checked first, so a logged-out user gets 3 even while a list is held or a
        // request is running.
        if (!hawkHelper.isLogin()) return 3;
        if (recommendationNowLoading) return 0;
        if (recommendationList == null) return 1;
        return 2;
    }

    public List<Recommendation> getRecommendationList() {
        return recommendationList;
    }
}

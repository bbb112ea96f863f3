/*
 * Checks the app version once per attached activity. When no version name is stored, the built-in
 * one is saved and the check counts as done without a request. When the stored name differs from
 * the built-in one, release notes for the built-in version are fetched and shown through
 * VersionChecker.showWhatNew, and the built-in name is stored. When they match, the server is
 * asked whether an update exists, and onNewVersionAvailable is called if so.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.data.retrofit.rx.operators.ApiConversionOperatorWithNullCheck;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.VersionInfo;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.interfaces.VersionChecker;

public class VersionCheckerController extends BaseActivityController {
    public FragmentActivity activity;
    /**
     * Set after a successful response or a first-run save; an error leaves it false, so the next
     * setActivity() tries again.
     */
    public boolean sync;
    public boolean nowLoading;

    public VersionCheckerController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Проверяет смену версии и показывает what's new или сообщает о доступной новой версии
     */
    private void checkVersionNameNew() {
        RetrofitService retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        // First run: the built-in name is saved and no notes or update prompt are shown.
        if (hawkHelper.getVersionName() == null) {
            hawkHelper.setVersionName("2.6.7");
            sync = true;
        } else {
            // nowLoading stops repeated setActivity() calls from sending parallel requests. It is
            // cleared in onDataLoad and onDataError.
            if (activity != null && !nowLoading) {
                nowLoading = true;
                (!"2.6.7".equalsIgnoreCase(hawkHelper.getVersionName())
                        ? retrofit.getVersionsInfo("android", "2.6.7")
                        : retrofit.getNewVersion(hawkHelper.getToken(), String.valueOf(Build.VERSION.SDK_INT), "android", "2.6.7"))
                        .flatMap(new ApiConversionOperatorWithNullCheck<VersionInfo>() {
                            @Override
                            public Object onNullReturn() {
                                return new VersionInfo();
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<VersionInfo>(getCompositeDisposable()) {
                            @Override
                            public void onDataError(AppError error) {
                                nowLoading = false;
                                if (activity != null) {
                                    DialogManager.showDialogMessage(activity.getSupportFragmentManager(), error.getMessage());
                                }
                            }

                            @Override
                            public void onDataLoad(VersionInfo data) {
                                sync = true;
                                nowLoading = false;
                                // Chooses a branch by the stored name, which is the same test that
                                // chose the request.
                                if (!"2.6.7".equalsIgnoreCase(hawkHelper.getVersionName())) {
                                    if (data.getRelease_notes() != null && !data.getRelease_notes().isEmpty()) {
                                        if (activity != null && activity instanceof VersionChecker) {
                                            ((VersionChecker) activity).showWhatNew(data.getRelease_notes());
                                        }
                                    }
                                    // Stored even when there are no notes, so the what's-new step
                                    // runs only once per version change.
                                    hawkHelper.setVersionName("2.6.7");
                                } else {
                                    if (data.isCan_update()) {
                                        if (activity != null && activity instanceof VersionChecker) {
                                            ((VersionChecker) activity).onNewVersionAvailable();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        // A null activity or a finished check makes this a plain setter.
        if (activity != null && !sync) {
            checkVersionNameNew();
        }
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}

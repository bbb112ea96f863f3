/*
 * Asks the server, using the stored token, whether a bonus has been chosen. The state or the error
 * message is handed to the attached activity on the main thread. setActivity only stores the
 * activity; the request runs only when serverRequest is called.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusStatus;
import ru.jalvetix.mobile.interfaces.IBonusController;

public class BonusController extends BaseActivityController {
    public RetrofitService retrofit;
    public FragmentActivity activity;

    public BonusController(HawkHelper hawkHelper) {
        super(hawkHelper);
        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void serverRequest() {
        // The network call is subscribed on the computation scheduler and observed on the main
        // thread, where the activity callbacks are invoked.
        CommonUtils.applyApiConversion(retrofit.getIsBonusChosen(hawkHelper.getToken())).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BonusStatus>() {
                    @Override
                    public void onDataLoad(BonusStatus data) {
                        // Results are dropped when no activity is attached or the activity does
                        // not implement IBonusController.
                        if (activity != null && activity instanceof IBonusController) {
                            ((IBonusController) activity).checkBonusStatus(data.getState());
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        if (activity != null && activity instanceof IBonusController) {
                            ((IBonusController) activity).checkBonusStatusError(error.getMessage());
                        }
                    }
                });
    }
}

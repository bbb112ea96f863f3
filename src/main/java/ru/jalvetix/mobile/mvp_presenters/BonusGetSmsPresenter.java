/*
 * Presenter for the SMS verification screen. On first attach it shows the countdown state,
 * requests an SMS with the stored auth token, and sets whether activation is enabled. A successful
 * request sets the deadline to now plus WAITING_TIME and starts the view's timer. sendSmsCode
 * posts the typed code with the token, then reports phoneVerifiing or shows the error.
 * bonusGetSmsModel must be set before the first attach, because showTime calls it.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.mvp_models.operations.BonusGetSmsModel;
import ru.jalvetix.mobile.mvp_views.BonusGetSmsView;

@InjectViewState
public class BonusGetSmsPresenter extends MvpPresenter<BonusGetSmsView> {

    /**
     * Deadline of the resend countdown in epoch milliseconds; it starts at 0, and timeIdOver sets
     * it back to 0.
     */
    public long timeIsOver = 0;

    public HawkHelper hawkHelper;
    public BonusGetSmsModel bonusGetSmsModel;

    public String smsCode;

    public BonusGetSmsPresenter() {
        // The auth token is read from this helper each time a request body is built.
        hawkHelper = FitApp.getHawkHelper();
    }

    public void saveSmsCode(String smsCode) {
        this.smsCode = smsCode;
        // Rechecked on every change so the activate button follows the entered code.
        setActivateEnable();
    }

    private HashMap<String, Object> getBody() {
        HashMap<String, Object> body = new HashMap<>();

        body.put("auth_token", hawkHelper.getToken());
        return body;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Runs before smsRequest, so the view shows the current deadline while the request is in
        // flight.
        showTime(timeIsOver);
        smsRequest();
        setActivateEnable();
    }

    private void setActivateEnable() {
        // Enabled only for a non-null, non-empty code; both null and "" disable it.
        getViewState().setActivateEnable(!(smsCode == null || smsCode.isEmpty()));
    }

    private void showTime(long timeIsOver) {
        // The timer starts only when the model accepts the deadline, while checkTime sets
        // visibility in either case.
        if (bonusGetSmsModel.checkTime(timeIsOver)) {
            getViewState().startTimer(bonusGetSmsModel.getTimeLeft(timeIsOver));
        }

        checkTime(timeIsOver);
    }

    private void checkTime(long timeIsOver) {
        getViewState().setVisibilityTimer(bonusGetSmsModel.checkTime(timeIsOver));
    }

    public void timeIdOver() {
        // Clears the deadline and asks the model again whether the timer stays visible.
        this.timeIsOver = 0;

        checkTime(timeIsOver);
    }

    /**
     * Overload used for verification: the same token plus the entered code.
     */
    private HashMap<String, Object> getBody(String smsCode) {
        HashMap<String, Object> body = new HashMap<>();

        body.put("sms_code", smsCode);
        body.put("auth_token", hawkHelper.getToken());
        return body;
    }

    public void sendSmsCode() {
        getViewState().showProgressDialog(true);
        // The request runs on the computation scheduler, and results return on the Android main
        // thread so the view methods run there.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).verifySms(getBody(smsCode)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object data) {
                        getViewState().showProgressDialog(false);
                        getViewState().phoneVerifiing();
                    }

                    @Override
                    public void onDataError(AppError error) {
                        getViewState().showProgressDialog(false);
                        getViewState().showMessageDialog(error.getMessage());
                    }
                });
    }

    public void smsRequest() {
        getViewState().showProgressDialog(true);
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).getSmsRequest(getBody()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object data) {
                        // For example, a success at 1,000,000 ms gives a deadline of 1,120,000 ms.
                        long timeIsOver = System.currentTimeMillis() + BonusGetSmsModel.WAITING_TIME;
                        // Stored on the presenter so that timeIdOver and later checks work from
                        // the same deadline.
                        BonusGetSmsPresenter.this.timeIsOver = timeIsOver;
                        getViewState().showProgressDialog(false);
                        showTime(timeIsOver);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        getViewState().showProgressDialog(false);
                        getViewState().showMessageDialog(error.getMessage());
                    }
                });
    }

    public void setBonusGetSmsModel(BonusGetSmsModel bonusGetSmsModel) {
        this.bonusGetSmsModel = bonusGetSmsModel;
    }
}

/*
 * Asks the server for the logged-in user's bonus status and passes its state string to the
 * fragment, which opens the matching screen. The status, the error and the loading flag persist
 * across fragment attachments. onFragmentAttach checks login first, then checkRequestState picks
 * between the spinner, a new request, the content or the error. repeatRequest clears the stored
 * results so that a new request is made.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusStatus;
import ru.jalvetix.mobile.presentation.bonusprogram.CheckBonusFragment;

public class CheckBonusController extends BaseFragmentController<CheckBonusFragment> {

    public static final String STATE_NOT_REGISTERED = "not_registered";
    public static final String STATE_NOT_VERIFIED = "not_verified";
    public static final String STATE_VERIFIED = "verified";

    public boolean loading;
    public BonusStatus bonusStatus;
    public AppError errorText;

    public CheckBonusController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * When no request is running and neither result is stored, a request starts; a stored status
     * or error is shown again without calling the server.
     */
    private void checkRequestState() {
        if (!loading) {
            if (bonusStatus == null && errorText == null) {
                serverRequest();
            }
            if (bonusStatus != null) {
                setContent();
            }
            if (errorText != null) {
                setError();
            }
        } else {
            setLoading(true);
        }
    }

    private void serverRequest() {
        if (fragment != null) {
            loading = true;
            setLoading(true);
            CommonUtils.applyApiConversion(retrofit.getIsBonusChosen(hawkHelper.getToken()))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object data) {
                            BonusStatus bonusStatus = (BonusStatus) data;
                            // Clears the flag before setContent, which also clears it and hides
                            // the progress.
                            loading = false;
                            CheckBonusController.this.bonusStatus = bonusStatus;
                            setContent();
                        }

                        @Override
                        public void onDataError(AppError appError) {
                            // The loading flag is not cleared here; setError resets it.
                            errorText = appError;
                            setError();
                        }
                    });
        }
    }

    private void setError() {
        loading = false;
        if (fragment != null) {
            fragment.showError(errorText.getMessage());
            fragment.showProgress(false);
        }
    }

    private void setLoading(boolean flag) {
        if (fragment != null) {
            fragment.showProgress(flag);
        }
    }

    private void setContent() {
        loading = false;
        if (fragment != null) {
            fragment.showProgress(false);
            fragment.openNewFragment(bonusStatus.getState());
        }
    }

    @Override
    public void onFragmentAttach() {
        if (fragment != null) {
            // When not logged in, no request is made; the progress stays visible and the fragment
            // is told the user is not authorised.
            if (hawkHelper.isLogin()) {
                fragment.setLoadingView();
                checkRequestState();
            } else {
                fragment.showProgress(true);
                fragment.notAuth();
            }
        }
    }

    /**
     * Dropping both stored results makes checkRequestState take the request branch, unless a load
     * is already running, in which case it only shows the spinner.
     */
    public void repeatRequest() {
        bonusStatus = null;
        errorText = null;
        checkRequestState();
    }


}

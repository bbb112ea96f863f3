/*
 * Fetches the description of the user's bonus-card level and keeps either the result or the error
 * text, so a re-attached fragment is filled without a new request. checkRequestCardInfoState()
 * starts a request only when neither is held and none is running, and then shows whatever is held.
 * While a request runs it only shows progress. repeatRequest() clears both so the next check
 * fetches again.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusCardInfo;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusStatusCardFragment;

public class BonusStatusCardController extends BaseFragmentController<BonusStatusCardFragment> {

    public BonusCardInfo bonusCardInfo;
    public String errorTextCardInfo;
    public boolean loadingCardInfo;

    public BonusStatusCardController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Получение информации о статусе бонусной карты
     */
    private void getBonusCardInfo() {
        if (fragment != null) {
            String bonusCardLevel = hawkHelper.getBonusCardLevel();
            // Without a stored level no request is made, and the progress indicator is left
            // untouched.
            if (bonusCardLevel != null && !bonusCardLevel.isEmpty()) {
                loadingCardInfo = true;
                fragment.showProgress(true);
                CommonUtils.applyApiConversion(retrofit.getStatusInfo(hawkHelper.getToken(), bonusCardLevel))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<BonusCardInfo>() {
                            @Override
                            public void onDataError(AppError error) {
                                showErrorCardInfo(error.getMessage());
                            }

                            @Override
                            public void onDataLoad(BonusCardInfo data) {
                                bonusCardInfo = data;
                                setContentCardInfo();
                            }
                        });
            }
        }
    }

    /**
     * Устанавливает информацию о статусе бонусной карты
     */
    private void setContentCardInfo() {
        loadingCardInfo = false;
        if (fragment != null) {
            fragment.showProgress(false);
            // Shows the level's description and its next-level text.
            fragment.setContent(bonusCardInfo.getLevel().getDescription(), bonusCardInfo.getLevel().getNext_level_text());
        }
    }

    /**
     * Отображает ошибку
     */
    private void showErrorCardInfo(String error) {
        errorTextCardInfo = error;
        loadingCardInfo = false;
        if (fragment != null) {
            fragment.showProgress(false);
            fragment.showError(errorTextCardInfo);
        }
    }

    /**
     * метод проверяет выполняется ли в данный момент запрос, если запроса нет,
     * проверяет полученные данные, если данных не достаточно, делает запрос
     */
    public void checkRequestCardInfoState() {
        if (!loadingCardInfo) {
            // A request starts only when attached; the response is asynchronous, so the two checks
            // below act only on results from earlier requests.
            if (bonusCardInfo == null && errorTextCardInfo == null) {
                getBonusCardInfo();
            }

            if (bonusCardInfo != null) {
                setContentCardInfo();
            }

            if (errorTextCardInfo != null) {
                showErrorCardInfo(errorTextCardInfo);
            }
        } else {
            if (fragment != null) {
                fragment.showProgress(true);
            }
        }
    }

    @Override
    public void onFragmentAttach() {
        if (fragment != null) {
            // Runs before the check so a held result or error replaces the starting visibility.
            fragment.setVisibilityOnStart();
        }
        checkRequestCardInfoState();
    }

    public void repeatRequest() {
        // Both are cleared so the check below sends a fresh request.
        bonusCardInfo = null;
        errorTextCardInfo = null;
        checkRequestCardInfoState();
    }
}

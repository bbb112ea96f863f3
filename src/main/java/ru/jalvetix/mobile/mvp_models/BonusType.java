/*
 * Sends the user's chosen bonus mode to the server. setGiftMenu and setBonusMenu differ only in
 * the string resource they pass to setBonusType. setBonusType resolves that resource to text,
 * issues the request in the background and reports the outcome on the main thread.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.mvp_models.operations.BonusTypeOperations;

public class BonusType implements BonusTypeOperations {

    /**
     * The callback may be null, in which case the request still runs but its result is dropped.
     */
    private void setBonusType(int id, String token, final BonusTypeCallback bonusTypeCallback) {
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .setBonusType(token, ResourceHelper.getStringFromRes(id)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onDataLoad(Void result) {
                        // Success carries no body, so only the fact of completion is reported.
                        if(bonusTypeCallback != null) {
                            bonusTypeCallback.onSuccessSetBonusType();
                        }
                    }

                    @Override
                    public void onDataError(AppError<Void> error) {
                        if(bonusTypeCallback != null) {
                            // The whole AppError is forwarded, not just its message.
                            bonusTypeCallback.onErrorOccurred(error);
                        }
                    }
                });
    }

    @Override
    public void setGiftMenu(String token, final BonusTypeCallback bonusTypeCallback) {
        setBonusType(R.string.shared_pref_gift, token, bonusTypeCallback);
    }

    @Override
    public void setBonusMenu(String token, BonusTypeCallback bonusTypeCallback) {
        setBonusType(R.string.shared_pref_bonus, token, bonusTypeCallback);
    }

}

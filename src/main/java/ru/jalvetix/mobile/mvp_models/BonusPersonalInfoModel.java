/*
 * Holds the user's bonus card details from the last personal-info request and answers presenter
 * queries from them. loadPersonalInfo sets personalInfo on the main thread before calling back.
 * Each getter reads that field and returns 0 or null while it is null, which is before the first
 * load and after a failed one.
 */
package ru.jalvetix.mobile.mvp_models;

import com.google.common.base.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.data.retrofit.rx.operators.ApiConversionWithDataNullOperator;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusPersonalInfo;
import ru.jalvetix.mobile.mvp_models.operations.BonusPersonalInfoModelOperations;

public class BonusPersonalInfoModel implements BonusPersonalInfoModelOperations {

    public BonusPersonalInfo personalInfo;

    @Override
    public int getBalance() {
        return personalInfo != null ? personalInfo.getCard_balance() : 0;
    }

    @Override
    public int getActiveBalance() {
        return personalInfo != null ? personalInfo.getCard_active_balance() : 0;
    }

    @Override
    public String getCardStatusId() {
        return personalInfo != null? personalInfo.getLevel_identifier() : null;
    }

    @Override
    public String getCardStatusText() {
        return personalInfo != null ? personalInfo.getContact_level() : null;
    }

    @Override
    public String getToGoUpText() {
        return personalInfo != null ? personalInfo.getTo_go_up_text() : null;
    }

    @Override
    public String getToGoUpValue() {
        return personalInfo != null ? personalInfo.getTo_go_up_value() : null;
    }

    @Override
    public boolean isValidContactLevel() {
        String contactLevel = getCardStatusId();
        if (contactLevel != null && !contactLevel.isEmpty()) {
            // Matching is exact and case-sensitive; only these five level identifiers count as
            // valid, so "Gold", an empty id or a missing id gives false.
            switch (contactLevel) {
                case "employee":
                case "silver":
                case "gold":
                case "platinum":
                case "vip":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int getFillingProgress() {
        // Filling is scaled to a percentage and truncated, e.g. 0.456 becomes 45; with no info or
        // no filling value the progress reads as full, 100.
        return personalInfo != null && personalInfo.getFilling() != null ? (int) (personalInfo.getFilling() * 100) : 100;
    }

    @Override
    public void loadPersonalInfo(String token, final BonusPersonalInfoCallback callback) {
        RetrofitManager.getAppropriate(NetworkConfig.USUAL).getPersonalInfo(token)
                .flatMap(new ApiConversionWithDataNullOperator<>())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Optional<BonusPersonalInfo>>() {
                    @Override
                    public void onDataLoad(Optional<BonusPersonalInfo> result) {
                        // An absent Optional is replaced with a fresh BonusPersonalInfo, so after
                        // a successful load the getters read its defaults instead of the null
                        // fallbacks.
                        personalInfo = result.orNull() != null ? result.get() : new BonusPersonalInfo();
                        callback.onBonusPersonalInfoLoaded();
                    }

                    @Override
                    public void onDataError(AppError<Optional<BonusPersonalInfo>> error) {
                        // Clearing the field makes every getter fall back to 0 or null after a
                        // failed refresh.
                        personalInfo = null;
                        callback.onErrorOccurred(error.getMessage());
                    }
                });
    }

}

/*
 * Fetches the bonus program history and caches it for the presenter side.
 * loadHistoryOfBonusProgram sends the request in the background, stores the list on the main
 * thread and then signals the callback. getHistory should therefore be read only after
 * onBonusHistoryLoaded; before that it returns null.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.domain.entities.BonusHistoryWithOffset;
import ru.jalvetix.mobile.mvp_models.operations.BonusHistoryModelOperations;

public class BonusHistoryModel implements BonusHistoryModelOperations {
    public static int BONUS_HISTORY_START = 0;
    /**
     * Sent with BONUS_HISTORY_START as the two paging arguments of every history request; both are
     * mutable statics shared by all instances.
     */
    public static int BONUS_HISTORY_COUNT = 2;
    public List<BonusHistoryItem> bonusHistory;

    @Override
    public List<BonusHistoryItem> getHistory() {
        return bonusHistory;
    }

    @Override
    public void loadHistoryOfBonusProgram(String token, final BonusHistoryCallback callback ){
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).getHistoryOfBonusProgram(token, BONUS_HISTORY_START, BONUS_HISTORY_COUNT))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BonusHistoryWithOffset>() {
                    @Override
                    public void onDataLoad(BonusHistoryWithOffset result) {
                        // A null body becomes an empty list, so after a successful load getHistory
                        // never returns null.
                        bonusHistory = result != null ? result.getHistory() : new ArrayList<BonusHistoryItem>();
                        callback.onBonusHistoryLoaded();
                    }

                    @Override
                    public void onDataError(AppError<BonusHistoryWithOffset> error) {
                        // On error the cached list is left as it was.
                        callback.onErrorOccurred(error.getMessage());
                    }
                });
    }

}

/*
 * Loads bonus program history with a token and reports the result through the callback; getHistory
 * returns the items once onBonusHistoryLoaded has fired.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;

public interface BonusHistoryModelOperations {

    void loadHistoryOfBonusProgram(String token, BonusHistoryCallback bonusHistoryCallback);

    List<BonusHistoryItem> getHistory();

    interface BonusHistoryCallback {

        void onBonusHistoryLoaded();

        void onErrorOccurred(String errorText);
    }
}

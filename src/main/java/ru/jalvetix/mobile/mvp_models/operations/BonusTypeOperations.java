/*
 * Sets the menu type to bonus or gift for the user given by token, and reports success or an
 * AppError through the callback.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import ru.jalvetix.mobile.domain.entities.AppError;

public interface BonusTypeOperations {

    void setBonusMenu(String token, BonusTypeCallback bonusTypeCallback);

    void setGiftMenu(String token, BonusTypeCallback bonusTypeCallback);

    interface BonusTypeCallback {

        void onSuccessSetBonusType();

        void onErrorOccurred(AppError error);
    }
}

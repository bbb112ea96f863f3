/*
 * Loads the card holder's bonus profile with a token and reports success or an error text through
 * the callback. The balance, card status, progress and contact-level getters read what that load
 * produced, so call them only after onBonusPersonalInfoLoaded. Status lists the card status
 * identifiers as strings.
 */
package ru.jalvetix.mobile.mvp_models.operations;

public interface BonusPersonalInfoModelOperations {

    void loadPersonalInfo(String token, BonusPersonalInfoCallback bonusPersonalInfoCallback);

    int getActiveBalance();

    int getBalance();

    String getCardStatusText();

    String getCardStatusId();

    String getToGoUpText();

    String getToGoUpValue();

    int getFillingProgress();

    boolean isValidContactLevel();

    interface BonusPersonalInfoCallback {

        void onBonusPersonalInfoLoaded();

        void onErrorOccurred(String errorText);
    }

    interface Status {

        String EMPLOYEE = "employee";
        String SILVER = "silver";
        String GOLD = "gold";
        String PLATINUM = "platinum";
        String VIP = "vip";
    }
}

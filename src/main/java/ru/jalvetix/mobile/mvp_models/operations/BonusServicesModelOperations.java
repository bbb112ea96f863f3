/*
 * Contract for bonus free services. The two-argument loadBonusServices fetches asynchronously and
 * signals through the callback, and the no-argument overload returns the list.
 * getServicesIdentifiers maps a service number to string ids. Errors arrive as AppError, not as
 * text.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusFreeServices;

public interface BonusServicesModelOperations {

    void loadBonusServices(String token, BonusServicesCallback bonusServicesCallback);

    List<BonusFreeServices> loadBonusServices();

    ArrayList<String> getServicesIdentifiers(Integer service);

    interface BonusServicesCallback {

        void onBonusServicesLoaded();

        void onErrorOccurred(AppError errorText);
    }
}

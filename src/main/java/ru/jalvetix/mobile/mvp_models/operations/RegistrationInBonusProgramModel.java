/*
 * Contract for registering in the bonus program. It covers form checks, online registration, and a
 * step that sends extra phone and email data, the last two returned as RxJava Singles. Bonus rules
 * load through a callback.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import io.reactivex.Single;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.BonusSettings;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;

public interface RegistrationInBonusProgramModel {

    boolean isEmailValid(String email);

    /**
     * Decides whether Continue is enabled from the three name fields, the phone and the checkbox
     * state; email is not among the inputs.
     */
    boolean isContinueEnabled(String firstName,
                              String middleName,
                              String lastName,
                              String phone,
                              boolean isCheckSelected);

    /**
     * The parameter order here is first, last, then middle name, unlike isContinueEnabled, which
     * takes first, middle, last; callers must pass them in this order.
     */
    Single<OnlineRegistrationsResponse> onlineRegistrations(String firstName,
                                                              String lastName,
                                                              String middleName,
                                                              String phone,
                                                              String email);

    Single<OnlineRegistrationsResponse> sendAdditionalInformationForRegistration(String phone,
                                                                                 String email);

    void onLoadBonusRules(OnLoadBonusRulesCallback onLoadBonusRulesCallback);

    String getPhone();

    interface SendAdditionalInformationCallback {

        void onSuccess(OnlineRegistrationsResponse onlineRegistrationsResponse);

        void onError(AppError message);
    }

    interface OnLoadBonusRulesCallback {

        void onSuccess(BonusSettings onlineRegistrationsResponse);

        void onError(AppError message);
    }
}

/*
 * Backs the bonus program sign-up form: it formats the stored phone number, validates the form
 * fields, loads the program rules and sends two registration requests. Both request bodies have
 * the same shape, an auth_token entry plus an online_registration map, with the token and phone
 * read through a fresh UserModel. The first request carries the names, email and card number, and
 * the second adds birthday and gender. The two Single-returning calls leave the result thread to
 * the caller, while the rules load calls back on the main thread.
 */
package ru.jalvetix.mobile.mvp_models;

import android.text.TextUtils;
import android.util.Patterns;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.BonusSettings;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;
import ru.jalvetix.mobile.mvp_models.operations.RegistrationInBonusProgramModel;
import ru.jalvetix.mobile.mvp_models.operations.UserModelOperations;

public class RegistrationInBonusProgramModelProd implements RegistrationInBonusProgramModel {

    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    /**
     * Created once per model and used by both registration calls, whereas onLoadBonusRules asks
     * RetrofitManager for a service on every call.
     */
    public RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

    private HashMap<String, Object> getBodyForRegistration(String firstName, String lastName, String middleName,
                                                           String cardNumber, String email) {
        UserModelOperations userModelOperations = new UserModel();
        HashMap<String, Object> onlineRegistrationMap = new HashMap<>();
        onlineRegistrationMap.put("is_extended", true);
        onlineRegistrationMap.put("phone_number", userModelOperations.getUserPhone());
        onlineRegistrationMap.put("first_name", firstName);
        onlineRegistrationMap.put("middle_name", middleName);
        onlineRegistrationMap.put("last_name", lastName);
        onlineRegistrationMap.put("email", email);
        // An empty card number is sent as null rather than as an empty string when the user left
        // the field blank.
        onlineRegistrationMap.put("card_number", TextUtils.isEmpty(cardNumber) ? null : cardNumber);

        HashMap<String, Object> body = new HashMap<>();
        body.put("auth_token", userModelOperations.getToken());
        body.put("online_registration", onlineRegistrationMap);
        return body;
    }

    private Map<String, Object> getBodyWithAdditionalInfoForRegistration(String birthdate, String gender) {
        UserModelOperations userModelOperations = new UserModel();
        Map<String, Object> onlineRegistrationMap = new HashMap<>();
        onlineRegistrationMap.put("birthday", birthdate);
        onlineRegistrationMap.put("gender", gender);

        Map<String, Object> body = new HashMap<>();
        body.put("auth_token", userModelOperations.getToken());
        body.put("online_registration", onlineRegistrationMap);
        return body;
    }

    @Override
    public String getPhone() {
        // Formats a stored 10-digit number behind a fixed +7 prefix; for example 9161234567
        // becomes +7 916 123-45-67, and anything past the tenth character is dropped. With no
        // stored phone only "+7 " is returned, and a stored value shorter than 10 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String phone = "+7 ";
        final String hawkPhone = hawkHelper.getUserPhone();
        if (hawkPhone != null) {
            phone = CommonUtils.newBuilder(phone).append(hawkPhone.substring(0, 3)).append(" ").toString();
            phone = CommonUtils.newBuilder(phone).append(hawkPhone.substring(3, 6)).append("-").toString();
            phone = CommonUtils.newBuilder(phone).append(hawkPhone.substring(6, 8)).append("-").toString();
            phone = CommonUtils.newBuilder(phone).append(hawkPhone.substring(8, 10)).toString();
        }
        return phone;
    }

    @Override
    public boolean isContinueEnabled(String firstName, String lastName, String middleName, String email, boolean isAgree) {
        // Continuing needs all three name parts non-empty, a valid email and the agreement flag
        // set, so a missing middle name alone keeps it disabled.
        return !TextUtils.isEmpty(firstName) &&
                !TextUtils.isEmpty(lastName) &&
                !TextUtils.isEmpty(middleName) &&
                isEmailValid(email) &&
                isAgree;
    }

    @Override
    public boolean isEmailValid(String email) {
        // Null is rejected up front because Pattern.matcher cannot take null; any other address
        // must match Android's Patterns.EMAIL_ADDRESS in full.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onLoadBonusRules(final OnLoadBonusRulesCallback callback) {
        // Errors reach the callback as the AppError from ApiSubscriber rather than as a message
        // string, and both callbacks run on the main thread.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .registrationsSettings(hawkHelper.getToken()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BonusSettings>() {
                    @Override
                    public void onDataLoad(BonusSettings data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onDataError(AppError<BonusSettings> error) {
                        callback.onError(error);
                    }
                });
    }

    @Override
    public Single<OnlineRegistrationsResponse> onlineRegistrations(String firstName, String lastName, String middleName,
                                                                   String cardNumber, String email) {
        // Only subscribeOn is applied, so the response arrives on a computation thread unless the
        // caller adds observeOn.
        return CommonUtils.applyApiConversion(service.onlineRegistrations(getBodyForRegistration(firstName, lastName, middleName, cardNumber, email)))
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Single<OnlineRegistrationsResponse> sendAdditionalInformationForRegistration(String birthdate, String gender) {
        return CommonUtils.applyApiConversion(service.sendAdditionalInformationForRegistrationInBonusProgram(getBodyWithAdditionalInfoForRegistration(birthdate, gender)))
                .subscribeOn(Schedulers.computation());
    }
}

/*
 * Handles payment for the bonus program. invoice asks the server for an invoice for a price, and
 * checkUrl reads the result from the query parameters of a payment redirect URL. Both report
 * through callbacks, and the token for invoice comes from the HawkHelper taken from FitApp at
 * construction.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.Invoice;
import ru.jalvetix.mobile.mvp_models.operations.PaymentOfBonusProgramModel;

public class PaymentOfBonusProgramModelProd implements PaymentOfBonusProgramModel {

    public HawkHelper hawkHelper;

    public PaymentOfBonusProgramModelProd() {
        this.hawkHelper = FitApp.getHawkHelper();
    }

    @Override
    public void checkUrl(String url, CheckUrlCallback callback) {
        String status = getStatus(url);
        String message = getMessage(url);
        if(Invoice.STATUS_SUCCESS.equals(status)) {
            if(!Boolean.valueOf(getRegistrationFailed(url))) {
                callback.onSuccess();
            } else {
                callback.onRegistrationFailed(message);
            }
        } else {
            callback.onError(message);
        }
    }

    @Override
    public void invoice(int price, final OnInvoiceCallback callback) {
        // The token is read at each call, so a token stored after construction is still used.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).invoice(price, hawkHelper.getToken()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Invoice>() {
                    @Override
                    public void onDataLoad(Invoice result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onDataError(AppError<Invoice> error) {
                        callback.onError(error.getMessage());
                    }
                });
    }

    private String getStatus(String url) {
        return getValueByKey("status", url);
    }

    private String getRegistrationFailed(String url) {
        return getValueByKey("registration_failed", url);
    }

    private String getMessage(String url) {
        String message = getValueByKey("message", url);
        if (message != null) {
            try {
                // Decodes percent escapes and plus signs; an unsupported encoding yields null
                // instead of the raw text.
                message = URLDecoder.decode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                message = null;
            }
        }
        return message;
    }

    private String getValueByKey(String key, String url) {
        // Matches the key after ? or & and captures up to the next &, # or dollar sign; only the
        // first occurrence counts, and a missing key gives null.
        return regexFind("[&\\?]" + key + "=([^&#$]+)", url);
    }

    public static String regexFind(String matchThis, String text) {
        Pattern pattern = Pattern.compile(matchThis);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

}

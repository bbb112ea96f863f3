/*
 * Payment contract for the bonus program: invoice asks for an invoice covering a number of days.
 * checkUrl checks a payment URL and reports one of three outcomes: success, an error message, or a
 * failed registration.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import ru.jalvetix.mobile.domain.remote.Invoice;

public interface PaymentOfBonusProgramModel {

    void invoice(int days, OnInvoiceCallback onInvoiceCallback);

    void checkUrl(final String url, CheckUrlCallback checkUrlCallback);

    interface OnInvoiceCallback {

        void onSuccess(Invoice invoice);

        void onError(String message);
    }

    interface CheckUrlCallback {

        void onSuccess();

        void onError(String message);

        void onRegistrationFailed(String errorText);
    }
}

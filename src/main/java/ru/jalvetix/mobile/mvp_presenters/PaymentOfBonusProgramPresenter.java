/*
 * Pays for a bonus program. Model, id, cost and an optional message come in through setters before
 * the first attach. The first attach shows the cost and the pending message once. A payment click
 * requests an invoice for the cost and either proceeds to its payment URL or asks for phone
 * verification.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.domain.remote.Invoice;
import ru.jalvetix.mobile.mvp_models.operations.PaymentOfBonusProgramModel;
import ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView;

@InjectViewState
public class PaymentOfBonusProgramPresenter extends MvpPresenter<PaymentOfBonusProgramView> {

    public PaymentOfBonusProgramModel paymentOfBonusProgramModel;
    public int id;
    public int cost;
    public String message;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().setCost(cost);
        if (message != null) {
            getViewState().showMessageDialog(message);
            // Cleared after showing, so the message appears only once.
            message = null;
        }
    }

    public void onClickPayment() {
        getViewState().showProgressDialog(true);
        // Needs the model set through setPaymentOfBonusProgramModel beforehand; both callbacks
        // hide the progress dialog.
        paymentOfBonusProgramModel.invoice(cost, new PaymentOfBonusProgramModel.OnInvoiceCallback() {
            @Override
            public void onSuccess(Invoice invoice) {
                getViewState().showProgressDialog(false);
                // Only the request status leads to payment with the URL, id and cost; any other
                // status sends the user to phone verification.
                if (invoice.getStatus().equals(Invoice.STATUS_REQUEST)) {
                    getViewState().proceedToPayment(invoice.getPaymentUrl(), id, cost);
                } else {
                    getViewState().verifyPhone();
                }

            }

            @Override
            public void onError(String error) {
                getViewState().showProgressDialog(false);
                getViewState().showMessageDialog(error);
            }
        });
    }

    public void setPaymentOfBonusProgramModel(PaymentOfBonusProgramModel paymentOfBonusProgramModel) {
        this.paymentOfBonusProgramModel = paymentOfBonusProgramModel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

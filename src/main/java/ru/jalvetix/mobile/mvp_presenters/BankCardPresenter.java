/*
 * Presenter for the bank card payment screen. The model, start URL, cost and id must be set
 * through the setters before the view first attaches, because onFirstViewAttach shows url at once
 * and checkUrl uses the model and the payment fields. As the page navigates, checkUrl reacts only
 * to completion URLs. It asks the model to verify them and routes success, error or registration
 * failure back to the view.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.mvp_models.operations.PaymentOfBonusProgramModel;
import ru.jalvetix.mobile.mvp_views.BankCardView;

@InjectViewState
public class BankCardPresenter extends MvpPresenter<BankCardView> {

    public PaymentOfBonusProgramModel paymentOfBonusProgramModel;
    public String url;
    public int cost;
    public int id;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showContent(url);
    }

    public void checkUrl(final String url) {
        if (isComplete(url)) {
            paymentOfBonusProgramModel.checkUrl(url, new PaymentOfBonusProgramModel.CheckUrlCallback() {
                @Override
                public void onSuccess() {
                    getViewState().checkComplete();
                }

                @Override
                public void onError(String message) {
                    // The error passes along the id and cost set earlier, so the view gets the
                    // details of the same payment.
                    getViewState().onError(message, id, cost);
                }

                @Override
                public void onRegistrationFailed(String errorText) {
                    getViewState().registrationFailed(errorText);
                }
            });
        }
    }

    private boolean isComplete(String url) {
        // This is a substring match: for example, a URL ending in /payment_complete?order=5
        // passes, while any other URL is ignored without calling the model.
        return url.contains("/payment_complete");
    }

    public void setPaymentOfBonusProgramModel(PaymentOfBonusProgramModel paymentOfBonusProgramModel) {
        this.paymentOfBonusProgramModel = paymentOfBonusProgramModel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setId(int id) {
        this.id = id;
    }
}

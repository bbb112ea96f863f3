/*
 * Lets the MVP library fill PaymentOfBonusProgramFragment.presenter. getPresenterFields names one
 * field, providePresenter builds a new presenter through the fragment's provider method, and bind
 * stores it.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.PaymentOfBonusProgramPresenter;

public class PaymentOfBonusProgramFragment$$PresentersBinder extends PresenterBinder<PaymentOfBonusProgramFragment> {

    public class presenterBinder extends PresenterField<PaymentOfBonusProgramFragment> {
        public presenterBinder() {
            // Declares the field by name as LOCAL, with no tag and PaymentOfBonusProgramPresenter
            // as its class.
            super("presenter", PresenterType.LOCAL, null, PaymentOfBonusProgramPresenter.class);
        }

        @Override
        public void bind(PaymentOfBonusProgramFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter class given to the constructor above.
            target.presenter = (PaymentOfBonusProgramPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentOfBonusProgramFragment target) {
            return target.providePaymentOfBonusProgramPresenter();
        }
    }

    @Override
    public List<PresenterField<PaymentOfBonusProgramFragment>> getPresenterFields() {
        // A fresh list on each call, holding the single field entry.
        List<PresenterField<PaymentOfBonusProgramFragment>> delegated = new ArrayList<>();
        delegated.add(new presenterBinder());
        return delegated;
    }
}

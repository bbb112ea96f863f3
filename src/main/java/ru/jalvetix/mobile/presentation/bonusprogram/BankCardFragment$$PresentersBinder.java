/*
 * Connects BankCardFragment to its presenter. getPresenterFields returns a single entry for the
 * "presenter" field. That entry gets a configured instance from the fragment's
 * provideBankCardPresenter, and bind writes it back into the fragment's public field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BankCardPresenter;

public class BankCardFragment$$PresentersBinder extends PresenterBinder<BankCardFragment> {

    public class presenterBinder extends PresenterField<BankCardFragment> {
        public presenterBinder() {
            // LOCAL scope ties the presenter to this fragment instead of sharing it between views.
            // The null tag leaves the tag to the library's default.
            super("presenter", PresenterType.LOCAL, null, BankCardPresenter.class);
        }

        @Override
        public void bind(BankCardFragment target, MvpPresenter presenter) {
            target.presenter = (BankCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BankCardFragment target) {
            return target.provideBankCardPresenter();
        }
    }

    @Override
    public List<PresenterField<BankCardFragment>> getPresenterFields() {
        List<PresenterField<BankCardFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}

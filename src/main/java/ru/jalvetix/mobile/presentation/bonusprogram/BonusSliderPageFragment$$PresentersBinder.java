/*
 * Tells the MVP library how to supply and attach the presenter of BonusSliderPageFragment. A
 * single field descriptor asks the fragment's provider method for a new presenter, then writes
 * that presenter back into the fragment's public presenter field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BonusSliderPagePresenter;

public class BonusSliderPageFragment$$PresentersBinder extends PresenterBinder<BonusSliderPageFragment> {

    public List<PresenterField<BonusSliderPageFragment>> getPresenterFields() {
        List<PresenterField<BonusSliderPageFragment>> arrayList = new ArrayList<>();
        arrayList.add(new presenterBinder());
        return arrayList;
    }

    public class presenterBinder extends PresenterField<BonusSliderPageFragment> {
        public presenterBinder() {
            // Declares the field named "presenter" with the LOCAL presenter type, no explicit tag,
            // and BonusSliderPagePresenter as its class.
            super("presenter", PresenterType.LOCAL, null, BonusSliderPagePresenter.class);
        }

        public void bind(BonusSliderPageFragment bonusSliderPageFragment, MvpPresenter mvpPresenter) {
            // The cast expects the presenter built by providePresenter below; any other type would
            // throw ClassCastException.
            bonusSliderPageFragment.presenter = (BonusSliderPagePresenter) mvpPresenter;
        }

        public MvpPresenter<?> providePresenter(BonusSliderPageFragment bonusSliderPageFragment) {
            // Delegates creation to the fragment, which fills the presenter from its arguments.
            return bonusSliderPageFragment.provideBonusSliderPagePresenter();
        }
    }
}

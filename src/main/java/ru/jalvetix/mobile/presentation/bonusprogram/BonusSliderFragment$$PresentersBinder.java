/*
 * Connects BonusSliderFragment to its presenter. getPresenterFields returns a single entry for the
 * "presenter" field. That entry creates the instance through the fragment's
 * provideBonusSliderPresenter, and bind stores it in the fragment's public field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BonusSliderPresenter;

public class BonusSliderFragment$$PresentersBinder extends PresenterBinder<BonusSliderFragment> {

    public class presenterBinder extends PresenterField<BonusSliderFragment> {
        public presenterBinder() {
            // LOCAL scope keeps the presenter for this fragment rather than sharing it between
            // views. The null tag uses the library's default tag.
            super("presenter", PresenterType.LOCAL, null, BonusSliderPresenter.class);
        }

        @Override
        public void bind(BonusSliderFragment target, MvpPresenter presenter) {
            target.presenter = (BonusSliderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BonusSliderFragment target) {
            return target.provideBonusSliderPresenter();
        }
    }

    @Override
    public List<PresenterField<BonusSliderFragment>> getPresenterFields() {
        List<PresenterField<BonusSliderFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}

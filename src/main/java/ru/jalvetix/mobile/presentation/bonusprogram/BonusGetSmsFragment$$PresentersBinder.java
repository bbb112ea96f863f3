/*
 * Connects BonusGetSmsFragment to its presenter. getPresenterFields returns a single entry for the
 * "presenter" field. That entry creates the instance through the fragment's
 * provideBonusGetSmsPresenter, and bind writes it into the fragment's public field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BonusGetSmsPresenter;

public class BonusGetSmsFragment$$PresentersBinder extends PresenterBinder<BonusGetSmsFragment> {

    public class presenterBinder extends PresenterField<BonusGetSmsFragment> {
        public presenterBinder() {
            // LOCAL scope keeps the presenter for this fragment instead of sharing it across
            // views. The null tag falls back to the library's default tag.
            super("presenter", PresenterType.LOCAL, null, BonusGetSmsPresenter.class);
        }

        @Override
        public void bind(BonusGetSmsFragment target, MvpPresenter presenter) {
            target.presenter = (BonusGetSmsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BonusGetSmsFragment target) {
            return target.provideBonusGetSmsPresenter();
        }
    }

    @Override
    public List<PresenterField<BonusGetSmsFragment>> getPresenterFields() {
        List<PresenterField<BonusGetSmsFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}

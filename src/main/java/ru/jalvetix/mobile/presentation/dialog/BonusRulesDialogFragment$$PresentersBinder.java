/*
 * Lists the single presenter field of BonusRulesDialogFragment for Moxy. The field is tagged
 * "presenter", has LOCAL scope and has the class BonusRulesDialogPresenter. Moxy builds the
 * presenter through the fragment's own factory method and then writes it into the fragment's
 * public presenter field.
 */
package ru.jalvetix.mobile.presentation.dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BonusRulesDialogPresenter;

public class BonusRulesDialogFragment$$PresentersBinder extends PresenterBinder<BonusRulesDialogFragment> {
    @Override
    public List<PresenterField<BonusRulesDialogFragment>> getPresenterFields() {
        // The capacity of 1 matches the one field that is added.
        List<PresenterField<BonusRulesDialogFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<BonusRulesDialogFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, BonusRulesDialogPresenter.class);
        }

        @Override
        public void bind(BonusRulesDialogFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy hands back the object that providePresenter created. The field
            // must stay non-private so that this assignment compiles.
            target.presenter = (BonusRulesDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BonusRulesDialogFragment target) {
            // This delegates to the fragment's @ProvidePresenter method, which reads the rules
            // text from the arguments.
            return target.provideBonusRulesDialogPresenter();
        }
    }
}

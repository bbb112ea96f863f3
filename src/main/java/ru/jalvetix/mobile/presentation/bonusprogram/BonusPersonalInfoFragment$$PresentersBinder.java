/*
 * Tells Moxy how to create this fragment's one presenter and put it into the fragment.
 * getPresenterFields returns a single field descriptor. Its providePresenter builds a new
 * BonusPersonalInfoPresenter, and its bind writes that presenter into the fragment's public
 * presenter field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.BonusPersonalInfoPresenter;

// Generated code from Moxy. Do not modify!
@SuppressWarnings("all")
public class BonusPersonalInfoFragment$$PresentersBinder extends PresenterBinder<BonusPersonalInfoFragment> {

    @Override
    public List<PresenterField<BonusPersonalInfoFragment>> getPresenterFields() {
        List<PresenterField<BonusPersonalInfoFragment>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<BonusPersonalInfoFragment> {
        public presenterBinder() {
            // Registered under the tag "presenter" as a LOCAL presenter, with a null third
            // argument and the presenter class the field holds.
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                BonusPersonalInfoPresenter.class);
        }

        @Override
        public void bind(BonusPersonalInfoFragment target, MvpPresenter presenter) {
            // The cast matches the type that providePresenter below creates.
            target.presenter = (BonusPersonalInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BonusPersonalInfoFragment delegated) {
            return new BonusPersonalInfoPresenter();
        }
    }
}

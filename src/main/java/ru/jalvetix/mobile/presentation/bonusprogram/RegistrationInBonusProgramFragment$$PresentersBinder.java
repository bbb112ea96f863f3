/*
 * Tells the Moxy library how to supply the fragment's presenter. The binder lists one
 * PresenterField: its providePresenter delegates to the fragment's factory method, and its bind
 * stores the created instance back into the fragment's public field.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.RegistrationInBonusProgramPresenter;

public class RegistrationInBonusProgramFragment$$PresentersBinder extends PresenterBinder<RegistrationInBonusProgramFragment> {
    @Override
    public List<PresenterField<RegistrationInBonusProgramFragment>> getPresenterFields() {
        List<PresenterField<RegistrationInBonusProgramFragment>> list = new ArrayList<>();
        // A new list on each call, holding only the single presenter field.
        list.add(new presenterBinder());return list;
    }


    public class presenterBinder extends PresenterField<RegistrationInBonusProgramFragment> {
        public presenterBinder() {
            // The LOCAL type scopes the presenter to this fragment instead of sharing it globally.
            super("presenter", PresenterType.LOCAL, null, RegistrationInBonusProgramPresenter.class);
        }

        @Override
        public void bind(RegistrationInBonusProgramFragment target, MvpPresenter presenter) {
            // This cast holds because providePresenter returns a
            // RegistrationInBonusProgramPresenter.
            target.presenter = (RegistrationInBonusProgramPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(RegistrationInBonusProgramFragment target) {
            return target.provideRegistrationInBonusProgramPresenter();
        }
    }
}

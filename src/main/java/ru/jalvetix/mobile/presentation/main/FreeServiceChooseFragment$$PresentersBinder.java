/*
 * Tells the Moxy MVP library how to create and inject the fragment's single presenter.
 * getPresenterFields returns one field descriptor with LOCAL type and no tag. The descriptor asks
 * the fragment for an instance and then stores it in the fragment's public presenter field.
 */
package ru.jalvetix.mobile.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.controllers.FreeServiceChoosePresenter;

public class FreeServiceChooseFragment$$PresentersBinder extends PresenterBinder<FreeServiceChooseFragment> {

    @Override
    public List<PresenterField<FreeServiceChooseFragment>> getPresenterFields() {
        List<PresenterField<FreeServiceChooseFragment>> presenters = new ArrayList<>(1);

        presenterBinder presenterField = new presenterBinder();

        presenters.add(presenterField);

        return presenters;
    }

    public class presenterBinder extends PresenterField<FreeServiceChooseFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, FreeServiceChoosePresenter.class);
        }

        @Override
        public void bind(FreeServiceChooseFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class given to the superclass constructor. Direct
            // assignment needs the field to be non-private.
            target.presenter = (FreeServiceChoosePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FreeServiceChooseFragment target) {
            // Creation is delegated to the fragment, so the presenter is built from the list held
            // in the fragment's arguments.
            return target.provideFreeServiceChoosePresenter();
        }

    }
}

/*
 * Connects the fragment's presenter field to the MVP library. The library calls getPresenterFields
 * to learn which fields to fill, calls providePresenter when it needs a new presenter, and then
 * calls bind to store that presenter in the fragment.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.FillingInTheQuestionnairePresenter;

public class FillingInTheQuestionnaireFragment$$PresentersBinder extends PresenterBinder<FillingInTheQuestionnaireFragment> {

    public class presenterBinder extends PresenterField<FillingInTheQuestionnaireFragment> {
        public presenterBinder() {
            // Declares the field named presenter as LOCAL, with a null tag and
            // FillingInTheQuestionnairePresenter as its class.
            super("presenter", PresenterType.LOCAL, null, FillingInTheQuestionnairePresenter.class);
        }

        @Override
        public void bind(FillingInTheQuestionnaireFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class given to the constructor above.
            target.presenter = (FillingInTheQuestionnairePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FillingInTheQuestionnaireFragment target) {
            return target.provideFillingInTheQuestionnairePresenter();
        }
    }

    @Override
    public List<PresenterField<FillingInTheQuestionnaireFragment>> getPresenterFields() {
        List<PresenterField<FillingInTheQuestionnaireFragment>> delegated = new ArrayList<>();
        // A new list is built on each call and holds this one field entry.
        delegated.add(new presenterBinder());
        return delegated;
    }
}

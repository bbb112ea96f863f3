/*
 * Gives the MVP library the one presenter field of UniversalPushDetailFragment. getPresenterFields
 * returns a binder that asks the fragment to build the presenter and then writes the result into
 * the fragment's public presenter field.
 */
package ru.jalvetix.mobile.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.UniversalPushDetailPresenter;

public class UniversalPushDetailFragment$$PresentersBinder extends PresenterBinder<UniversalPushDetailFragment> {

    public class presenterBinder extends PresenterField<UniversalPushDetailFragment> {
        public presenterBinder() {
            // The field is registered with the tag "presenter", LOCAL scope and a null presenter
            // id. The class given here must match the type cast used in bind.
            super("presenter", PresenterType.LOCAL, null, UniversalPushDetailPresenter.class);
        }

        @Override
        public void bind(UniversalPushDetailFragment target, MvpPresenter presenter) {
            target.presenter = (UniversalPushDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UniversalPushDetailFragment target) {
            // The fragment builds the presenter itself, so the presenter gets the id held in the
            // fragment's arguments.
            return target.provideUniversalPushDetailPresenter();
        }
    }


    @Override
    public List<PresenterField<UniversalPushDetailFragment>> getPresenterFields() {
        List<PresenterField<UniversalPushDetailFragment>> list = new ArrayList<>();
        // A new single-element list is built on each call.
        list.add(new presenterBinder());
        return list;
    }
}

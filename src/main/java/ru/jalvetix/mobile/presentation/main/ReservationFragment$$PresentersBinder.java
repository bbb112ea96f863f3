/*
 * Connects ReservationFragment to its ReservationFragmentController for the MVP library.
 * getPresenterFields returns one field binder. That binder asks the fragment to build the
 * presenter through provideReservationFragmentController and then writes the result into the
 * fragment's public presenter field.
 */
package ru.jalvetix.mobile.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.controllers.ReservationFragmentController;

public class ReservationFragment$$PresentersBinder extends PresenterBinder<ReservationFragment> {

    public class presenterBinder extends PresenterField<ReservationFragment> {
        public presenterBinder() {
            // Registers the field under the tag "presenter" as a LOCAL presenter of class
            // ReservationFragmentController, with null as the third argument.
            super("presenter", PresenterType.LOCAL, null, ReservationFragmentController.class);
        }

        @Override
        public void bind(ReservationFragment target, MvpPresenter presenter) {
            // The cast expects the instance that providePresenter created; a presenter of any
            // other type would throw ClassCastException.
            target.presenter = (ReservationFragmentController) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReservationFragment target) {
            return target.provideReservationFragmentController();
        }
    }

    @Override
    public List<PresenterField<ReservationFragment>> getPresenterFields() {
        List<PresenterField<ReservationFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}

/*
 * Supplies the MVP framework with a new ReservationView$$State whenever it asks for the view state
 * of ReservationFragmentController, so the presenter's view commands can be kept for the view.
 */
package ru.jalvetix.mobile.controllers;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.ReservationView$$State;

public class ReservationFragmentController$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReservationView$$State();
    }
}

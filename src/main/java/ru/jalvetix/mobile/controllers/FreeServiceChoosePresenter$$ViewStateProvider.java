/*
 * Gives the MVP framework the view state for FreeServiceChoosePresenter, and every call to
 * getViewState returns a new FreeServiceChooseView$$State rather than a shared one.
 */
package ru.jalvetix.mobile.controllers;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.FreeServiceChooseView$$State;

public class FreeServiceChoosePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FreeServiceChooseView$$State();
    }
}

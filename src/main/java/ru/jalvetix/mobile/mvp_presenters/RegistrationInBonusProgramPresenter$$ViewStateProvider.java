/*
 * Supplies the registration-in-bonus-program presenter with its view state, returning a new
 * RegistrationInBonusProgramView$$State on each getViewState call.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.RegistrationInBonusProgramView$$State;

public class RegistrationInBonusProgramPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationInBonusProgramView$$State();
    }
}

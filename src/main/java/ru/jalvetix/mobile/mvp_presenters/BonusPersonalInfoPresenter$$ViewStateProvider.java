/*
 * Supplies the MVP library with a new BonusPersonalInfoView$$State whenever a view state is needed
 * for the bonus personal info presenter.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BonusPersonalInfoView$$State;

public class BonusPersonalInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BonusPersonalInfoView$$State();
    }

}

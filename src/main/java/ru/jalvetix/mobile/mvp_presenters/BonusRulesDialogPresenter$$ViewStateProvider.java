/*
 * Supplies the MVP library with a new BonusRulesDialogView$$State whenever a view state is needed
 * for the bonus rules dialog presenter.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BonusRulesDialogView$$State;

public class BonusRulesDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BonusRulesDialogView$$State();
    }

}

/*
 * Supplies the MVP library with a new BonusSliderPageView$$State whenever a view state is needed
 * for the bonus slider page presenter.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BonusSliderPageView$$State;

public class BonusSliderPagePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BonusSliderPageView$$State();
    }

}

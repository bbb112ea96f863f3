/*
 * Supplies the MVP library with a new BonusSliderView$$State whenever a view state is needed for
 * the bonus slider presenter.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BonusSliderView$$State;

public class BonusSliderPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BonusSliderView$$State();
    }

}

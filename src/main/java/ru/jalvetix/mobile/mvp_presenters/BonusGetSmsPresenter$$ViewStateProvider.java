/*
 * Supplies the MVP view state for BonusGetSmsPresenter; each getViewState call creates a new
 * BonusGetSmsView$$State.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BonusGetSmsView$$State;

public class BonusGetSmsPresenter$$ViewStateProvider extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
    {
      return new BonusGetSmsView$$State();
   }
}

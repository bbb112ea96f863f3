/*
 * Supplies the MVP view state for BankCardPresenter; each getViewState call creates a new
 * BankCardView$$State.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.BankCardView$$State;

public class BankCardPresenter$$ViewStateProvider extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
    {
      return new BankCardView$$State();
   }
}

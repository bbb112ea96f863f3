/*
 * Supplies a new NewsDetailView$$State each time Moxy asks for the view state that
 * NewsDetailPresenter commands are recorded into.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.NewsDetailView$$State;

public class NewsDetailPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new NewsDetailView$$State();
  }
}

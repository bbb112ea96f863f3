/*
 * Supplies the MVP library with a new FillingInTheQuestionnaireView$$State whenever a view state
 * is needed for the questionnaire presenter.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.jalvetix.mobile.mvp_views.FillingInTheQuestionnaireView$$State;

public class FillingInTheQuestionnairePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FillingInTheQuestionnaireView$$State();
    }

}

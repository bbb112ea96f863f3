/*
 * Base view contract. The progress dialog and the content and loading visibility keep only their
 * latest value for replay, while a message dialog runs once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface AppView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgressDialog(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityContentLoading(boolean visibility);

    /**
     * One-shot, so a message that was already shown is not repeated when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessageDialog(String message);

}

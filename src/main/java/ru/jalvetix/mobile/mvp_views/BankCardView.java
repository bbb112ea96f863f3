/*
 * Bank card screen view. showContent keeps its latest URL for redisplay, while completion,
 * registration failure and errors with their id and cost are each delivered once, on top of the
 * AppView commands.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BankCardView extends AppView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void checkComplete();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void registrationFailed(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onError(String message, int id, int cost);
}

/*
 * Adds openLink to the shared news and push view calls, delivered once through
 * OneExecutionStateStrategy.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface UniversalPushDetailView extends NewsAndUniversalPushView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openLink(String link);
}

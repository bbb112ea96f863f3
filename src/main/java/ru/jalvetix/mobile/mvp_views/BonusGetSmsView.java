/*
 * Declares four view calls beyond those of AppView, with annotations choosing how each is replayed
 * to a reattached view: phoneVerifiing runs once, while startTimer, setActivateEnable and
 * setVisibilityTimer keep only their latest call.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BonusGetSmsView extends AppView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void phoneVerifiing();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startTimer(long timeOut);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setActivateEnable(boolean isActivate);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTimer(boolean isShow);
}

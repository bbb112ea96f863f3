/*
 * Declares the page calls added on top of AppView. Title, description, image and join button
 * visibility are annotated to keep their latest value for replay, while showRegistrationScreen is
 * annotated to run only once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BonusSliderPageView extends AppView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDescription(String description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setImage(int imageRes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setJoinButtonVisibility(boolean isJoinButtonVisible);

    /**
     * Marked one-shot, so a view that reattaches does not open the registration screen a second
     * time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRegistrationScreen();
}

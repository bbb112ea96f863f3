/*
 * Declares the three calls made on this dialog view; each keeps only its latest call for replay.
 * It extends MvpView directly, so unlike the other views here it has no AppView calls.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BonusRulesDialogView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBonusRulesData(String data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAgreeButtonEnabled(boolean isEnabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoadingVisibility(boolean isVisible);
}

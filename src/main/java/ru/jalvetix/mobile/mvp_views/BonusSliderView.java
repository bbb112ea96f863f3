/*
 * Declares the bonus slider view contract, adding only the call that sets the slider notes, which
 * is stored as the latest state to replay.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;

public interface BonusSliderView extends AppView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBonusSliderContent(List<BonusOnboardingNotes> bonusNoteList);
}

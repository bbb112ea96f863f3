/*
 * Supplies the onboarding notes used as the bonus slider content.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;

public interface BonusSliderModel {

    List<BonusOnboardingNotes> getBonusSliderContent();
}

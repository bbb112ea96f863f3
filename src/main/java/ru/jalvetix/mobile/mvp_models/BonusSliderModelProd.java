/*
 * Builds the fixed onboarding slides for the bonus program from app resources: three notes, each
 * with a title, a description, an image and a flag for the join button.
 */
package ru.jalvetix.mobile.mvp_models;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.mvp_models.operations.BonusSliderModel;

public class BonusSliderModelProd implements BonusSliderModel {

    /**
     * Titles and descriptions are resolved to text here, while the image stays a drawable resource
     * id for the view to load.
     */
    private BonusOnboardingNotes createBonusOnboardNotes(
            int title, int textDescription, int iconResId, boolean isJoinButtonVisible) {
        BonusOnboardingNotes bonusOnboardingNotes = new BonusOnboardingNotes();
        bonusOnboardingNotes.setTitle(ResourceHelper.getStringFromRes(title));
        bonusOnboardingNotes.setDescription(ResourceHelper.getStringFromRes(textDescription));
        bonusOnboardingNotes.setImageResourceId(iconResId);
        bonusOnboardingNotes.setJoinButtonIsVisible(isJoinButtonVisible);
        return bonusOnboardingNotes;
    }

    @Override
    public List<BonusOnboardingNotes> getBonusSliderContent() {
        // A new list is built on each call, in a fixed order, so callers may change it without
        // affecting later calls; only the third slide shows the join button.
        List<BonusOnboardingNotes> bonusSliderContent = new ArrayList<>();
        bonusSliderContent.add(createBonusOnboardNotes(
                R.string.bonus_slider_free_service_title,
                R.string.bonus_slider_free_service_description,
                R.drawable.free_service_image, false)
        );
        bonusSliderContent.add(createBonusOnboardNotes(
                R.string.bonus_slider_bonus_payment_title,
                R.string.bonus_slider_bonus_payment_description,
                R.drawable.ic_bonus_payment_image, false)
        );
        bonusSliderContent.add(createBonusOnboardNotes(
                R.string.bonus_slider_special_price_title,
                R.string.bonus_slider_special_price_description,
                R.drawable.ic_special_price_image, true)
        );
        return bonusSliderContent;
    }

}

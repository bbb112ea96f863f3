/*
 * Keeps the agree button of a bonus rules dialog disabled until the rules have loaded and the user
 * has then scrolled to their end; the rules text must be set before the first view attach, which
 * pushes it to the view.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.mvp_views.BonusRulesDialogView;

@InjectViewState
public class BonusRulesDialogPresenter extends MvpPresenter<BonusRulesDialogView> {
    public boolean areBonusRulesLoaded;
    public String bonusRulesData;

    /**
     * A scroll to the end before loading finishes is ignored, and onBonusRulesLoaded does not
     * enable the button, so another scroll-to-end report is needed.
     */
    public void bonusRulesIsScrolledToEnd() {
        if (areBonusRulesLoaded) {
            getViewState().setAgreeButtonEnabled(true);
        }
    }

    public void onBonusRulesLoaded() {
        areBonusRulesLoaded = true;
        getViewState().setLoadingVisibility(false);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().setAgreeButtonEnabled(false);
        getViewState().setBonusRulesData(bonusRulesData);
        getViewState().setLoadingVisibility(true);
    }

    public void setBonusRulesData(String bonusRulesData) {
        this.bonusRulesData = bonusRulesData;
    }
}

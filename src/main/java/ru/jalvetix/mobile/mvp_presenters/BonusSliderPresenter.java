/*
 * Passes the slider content from a model to the view once, on the first view attach.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.mvp_models.operations.BonusSliderModel;
import ru.jalvetix.mobile.mvp_views.BonusSliderView;

@InjectViewState
public class BonusSliderPresenter extends MvpPresenter<BonusSliderView> {
    public BonusSliderModel bonusSliderModel;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setBonusSliderContent(bonusSliderModel.getBonusSliderContent());
    }

    /**
     * Must be called before the first view attach, because onFirstViewAttach reads this model.
     */
    public void setBonusSliderModel(BonusSliderModel bonusSliderModel) {
        this.bonusSliderModel = bonusSliderModel;
    }
}

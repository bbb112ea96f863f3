/*
 * Presents one slider page. Setters fill the title, description, image, join-button visibility and
 * registration model before the first view attach, which pushes them to the view. Pressing join
 * loads the bonus rules through the model, then either opens the registration screen or shows the
 * error message.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.BonusSettings;
import ru.jalvetix.mobile.mvp_models.operations.RegistrationInBonusProgramModel;
import ru.jalvetix.mobile.mvp_views.BonusSliderPageView;

@InjectViewState
public class BonusSliderPagePresenter extends MvpPresenter<BonusSliderPageView> {
    public String description;
    public int imageResId;
    public boolean isJoinButtonVisible;
    public RegistrationInBonusProgramModel registrationModel;
    public String title;

    private void fillContent() {
        getViewState().setTitle(title);
        getViewState().setDescription(description);

        // Only -1 skips the image; an unset field is 0 and is still passed to setImage.
        if (imageResId != -1) {
            getViewState().setImage(imageResId);
        }

        getViewState().setJoinButtonVisibility(isJoinButtonVisible);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        fillContent();
    }

    /**
     * The progress dialog is shown before the request and hidden in both callbacks; the loaded
     * settings themselves are not used here.
     */
    public void onJoinClick() {
        getViewState().showProgressDialog(true);
        registrationModel.onLoadBonusRules(new RegistrationInBonusProgramModel.OnLoadBonusRulesCallback() {
            @Override
            public void onError(AppError error) {
                getViewState().showProgressDialog(false);
                getViewState().showMessageDialog(error.getMessage());
            }

            @Override
            public void onSuccess(BonusSettings data) {
                getViewState().showProgressDialog(false);
                getViewState().showRegistrationScreen();
            }
        });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setJoinButtonVisible(boolean joinButtonVisible) {
        isJoinButtonVisible = joinButtonVisible;
    }

    public void setRegistrationModel(RegistrationInBonusProgramModel registrationModel) {
        this.registrationModel = registrationModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

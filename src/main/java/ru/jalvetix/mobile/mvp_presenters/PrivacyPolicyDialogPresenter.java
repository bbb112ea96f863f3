/*
 * Shows a loading indicator and hands the stored policy data to the view on the first attach;
 * onPrivacyPolicyLoaded hides the indicator. The data must be set through the setter before that
 * attach.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView;

@InjectViewState
public class PrivacyPolicyDialogPresenter extends MvpPresenter<PrivacyPolicyDialogView> {
    public String privacyPolicyData;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setLoadingVisibility(true);
        getViewState().setPrivacyPolicyData(privacyPolicyData);
    }

    public void onPrivacyPolicyLoaded() {
        getViewState().setLoadingVisibility(false);
    }

    public void setPrivacyPolicyData(String privacyPolicyData) {
        this.privacyPolicyData = privacyPolicyData;
    }
}

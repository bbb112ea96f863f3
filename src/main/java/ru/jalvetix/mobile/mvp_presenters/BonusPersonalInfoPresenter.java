/*
 * Drives the bonus-card screen: it puts four sections into a loading state, then asks four models
 * (personal info, referral link, bonus services, history) to load with the user's token, and each
 * model's callback fills or errors only its own section. Personal info decides the card layout: a
 * valid contact level shows the card front and the other sections, otherwise a stub. The referral
 * flow stores a phone number and checks it with the server. When the number is neither used nor
 * invited, it hands the stored link and number to the view for an SMS.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.ReferralInvitationsStatusRequest;
import ru.jalvetix.mobile.domain.remote.ReferralInvitationsStatusResponse;
import ru.jalvetix.mobile.mvp_models.BonusHistoryModel;
import ru.jalvetix.mobile.mvp_models.BonusPersonalInfoModel;
import ru.jalvetix.mobile.mvp_models.BonusServicesModel;
import ru.jalvetix.mobile.mvp_models.PhoneNumber;
import ru.jalvetix.mobile.mvp_models.ReferralLinkModel;
import ru.jalvetix.mobile.mvp_models.UserModel;
import ru.jalvetix.mobile.mvp_models.operations.BonusHistoryModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.BonusPersonalInfoModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.BonusServicesModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.PhoneNumberOperations;
import ru.jalvetix.mobile.mvp_models.operations.ReferralLinkModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.UserModelOperations;
import ru.jalvetix.mobile.mvp_views.BonusPersonalInfoView;

@InjectViewState
public class BonusPersonalInfoPresenter extends MvpPresenter<BonusPersonalInfoView> {
    public BonusHistoryModelOperations bonusHistoryModel;
    public BonusPersonalInfoModelOperations bonusPersonalInfoModel;
    public BonusServicesModelOperations bonusServicesModel;
    /**
     * True when the card front is the side meant to be interactive; onEndAnimation turns it into
     * the clickability of both sides, and setPersonalInfoContent resets it to true.
     */
    public boolean isFrontToBack;
    /**
     * Starts true so the first attachView triggers a full load; attachView then clears it, so
     * later reattachments do not reload.
     */
    public boolean isNeedUpdate;
    /**
     * Whether the referral panel is expanded; it is passed to showReferral on every render, set by
     * increaseReferralLinkView and cleared by loadInfo and sendReferenceLink.
     */
    public boolean isReferralLinkViewOpen;
    public HawkHelper hawkHelper;
    public AnalyticsEventsInterface yandexAnalytics;
    /**
     * Holds the number the SMS is sent to; validatePhoneNumber and setPhoneNumber write it, and
     * sendReferenceLink reads it.
     */
    public PhoneNumberOperations phoneNumber;
    public ReferralLinkModelOperations referralLinkModel;
    public UserModelOperations userModel;

    public BonusPersonalInfoPresenter() {
        isFrontToBack = true;
        isReferralLinkViewOpen = false;
        isNeedUpdate = true;
        // Helpers come from the application object, while each model is created here, so loaded
        // model data lives as long as this presenter.
        hawkHelper = FitApp.getHawkHelper();
        yandexAnalytics = FitApp.getAnalyticsHelper();
        userModel = new UserModel();
        phoneNumber = new PhoneNumber();
        referralLinkModel = new ReferralLinkModel();
        bonusHistoryModel = new BonusHistoryModel();
        bonusServicesModel = new BonusServicesModel();
        bonusPersonalInfoModel = new BonusPersonalInfoModel();
    }

    @Override
    public void attachView(BonusPersonalInfoView view) {
        super.attachView(view);

        // Loading only while isNeedUpdate is set limits the automatic full load to the first
        // attachment.
        if (isNeedUpdate) {
            loadInfo();
            isNeedUpdate = false;
        }
    }

    /**
     * Reloads everything without touching isNeedUpdate, so it behaves the same however often it is
     * called.
     */
    public void setNeedUpdate() {
        loadInfo();
    }

    /**
     * Every section is put into its loading state before any load starts, so a loading call can
     * never come after a callback and hide its result; the referral panel is also collapsed.
     */
    private void loadInfo() {
        isReferralLinkViewOpen = false;

        showPersonalInfoLoading();
        getViewState().showReferralLoading();
        getViewState().showFreeServiceLoading();
        getViewState().showHistoryLoading();

        loadPersonalInfo();
        loadReferralLink();
        loadBonusServices();
        loadBonusHistory();
    }

    public String getCardStatus() {
        return bonusPersonalInfoModel.getCardStatusText();
    }

    public String getToGoUpValue() {
        return bonusPersonalInfoModel.getToGoUpValue();
    }

    /**
     * Expands the referral panel and re-renders it from the already loaded title and description,
     * without a new request.
     */
    public void increaseReferralLinkView() {
        isReferralLinkViewOpen = true;
        setReferenceLinkContent();
    }

    public void loadBonusHistory() {
        // Each of the four loaders passes the token from userModel and, on success or failure,
        // updates only its own section.
        bonusHistoryModel.loadHistoryOfBonusProgram(userModel.getToken(), new BonusHistoryModelOperations.BonusHistoryCallback() {
            @Override
            public void onBonusHistoryLoaded() {
                setHistoryContent();
            }

            @Override
            public void onErrorOccurred(String error) {
                showHistoryError(error);
            }
        });
    }

    public void loadBonusServices() {
        bonusServicesModel.loadBonusServices(userModel.getToken(), new BonusServicesModelOperations.BonusServicesCallback() {
            @Override
            public void onBonusServicesLoaded() {
                setBonusServicesContent();
            }

            @Override
            public void onErrorOccurred(AppError error) {
                showBonusServicesError(error);
            }
        });
    }

    public void loadPersonalInfo() {
        bonusPersonalInfoModel.loadPersonalInfo(userModel.getToken(), new BonusPersonalInfoModelOperations.BonusPersonalInfoCallback() {
            @Override
            public void onBonusPersonalInfoLoaded() {
                setPersonalInfoContent();
            }

            @Override
            public void onErrorOccurred(String error) {
                showPersonalInfoError(error);
            }
        });
    }

    public void loadReferralLink() {
        referralLinkModel.loadReferralLink(userModel.getToken(), new ReferralLinkModelOperations.ReferralLinkCallback() {
            @Override
            public void onErrorOccurred(String error) {
                showReferenceLinkError();
            }

            @Override
            public void onReferralLinkLoaded() {
                setReferenceLinkContent();
            }
        });
    }

    /**
     * Example: with isFrontToBack true, the main card side becomes clickable and the back side
     * does not; with false it is the reverse.
     */
    public void onEndAnimation() {
        getViewState().setCardMainAllViewClickable(isFrontToBack);
        getViewState().setCardBackAllViewClickable(!isFrontToBack);
    }

    @Override
    public void onFirstViewAttach() {
        getViewState().setDefaultValues();
    }

    /**
     * A null identifier list from the model means nothing is opened.
     */
    public void onFreeServicesEnrollClick(Integer categoryId) {
        ArrayList<String> serviceIdentifiers = bonusServicesModel.getServicesIdentifiers(categoryId);
        if (serviceIdentifiers != null) {
            getViewState().startReservationFragment(serviceIdentifiers);
        }
    }

    /**
     * The refresh indicator is switched on here and switched off in setPersonalInfoContent, the
     * only place in this class that turns it off.
     */
    public void onRefresh() {
        getViewState().setRefreshLayoutRefreshing(true);
        loadInfo();
    }

    /**
     * Only a number of exactly ten characters is checked, for example "1234567890"; "12345678901"
     * (eleven characters) or null does nothing. The request uses this parameter, but the SMS later
     * goes to the number held in the phoneNumber field.
     */
    public void onSendReferralLinkClick(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() == 10) {
            getViewState().showProgressDialog(true);

            CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                    .getReferralInvitationStatus(new ReferralInvitationsStatusRequest(phoneNumber, hawkHelper.getToken())))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void hideProgressIndicator() {
                            getViewState().showProgressDialog(false);
                        }

                        @Override
                        public void onDataError(AppError error) {
                            getViewState().showMessageDialog(error.getMessage());
                        }

                        @Override
                        public void onDataLoad(Object data) {
                            ReferralInvitationsStatusResponse response = (ReferralInvitationsStatusResponse) data;
                            boolean used = response.isUsed();
                            boolean invited = response.isInvited();
                            String message = response.getMessage();

                            // used takes priority: when used is true a plain message is shown even
                            // if invited is also true, invited alone shows the invited-phone
                            // dialog, and neither lets the link be sent.
                            if (invited || used) {
                                if (used) {
                                    getViewState().showMessageDialog(message);
                                } else {
                                    getViewState().showInvitedPhoneDialog(message);
                                }
                            } else {
                                sendReferenceLink();
                            }
                        }
                    });
        }
    }

    /**
     * Collapses the referral panel state and asks the view to send the stored referral link to the
     * stored number; the number is not re-checked here.
     */
    public void sendReferenceLink() {
        isReferralLinkViewOpen = false;
        getViewState().openSmsSending(referralLinkModel.getLink(), phoneNumber.getNumber());
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber.setNumber(phoneNumber);
        getViewState().setPhoneNumber(this.phoneNumber.getNumber());
    }

    /**
     * More than one number asks the user to choose, exactly one is applied directly, and an empty
     * list passes null to setPhoneNumber.
     */
    public void setPhoneNumber(List<String> phones) {
        if (phones.size() > 1) {
            getViewState().showContactsDialog(phones);
        } else {
            String numberStr = phones.size() == 1 ? phones.get(0) : null;
            setPhoneNumber(numberStr);
        }
    }

    /**
     * Stores the number even when it is invalid, and enables the send button only for exactly ten
     * characters, the same check onSendReferralLinkClick makes.
     */
    public void validatePhoneNumber(String phoneNumber) {
        this.phoneNumber.setNumber(phoneNumber);
        getViewState().setReferralLinkButtonEnabled(phoneNumber != null && phoneNumber.length() == 10);
    }

    private void setBonusServicesContent() {
        // Shows whatever the no-argument loadBonusServices overload returns; no token or callback
        // is involved here.
        getViewState().showFreeServices(bonusServicesModel.loadBonusServices());
    }

    private void setHistoryContent() {
        getViewState().showHistory(bonusHistoryModel.getHistory());
    }

    private void setPersonalInfoContent() {
        // validContactLevel picks one of two layouts: true shows the card front and other content
        // and hides both stubs; false shows both stubs and hides the front and other content.
        boolean validContactLevel = bonusPersonalInfoModel.isValidContactLevel();

        // The card is reset to its front side and front clickability, so any earlier flip is
        // undone on every successful load.
        isFrontToBack = true;
        getViewState().setCardMainRotation();
        getViewState().setCardMainAllViewClickable(true);
        getViewState().setCardBackAllViewClickable(false);

        getViewState().setRefreshLayoutRefreshing(false);

        getViewState().setStubVisibility(!validContactLevel);
        getViewState().setCardFrontVisibility(validContactLevel);
        getViewState().setCardStubVisibility(!validContactLevel);
        getViewState().setOtherContentVisibility(validContactLevel);

        if (validContactLevel) {
            getViewState().setContentCard(
                    bonusPersonalInfoModel.getBalance(),
                    bonusPersonalInfoModel.getActiveBalance(),
                    bonusPersonalInfoModel.getCardStatusText(),
                    bonusPersonalInfoModel.getFillingProgress(),
                    bonusPersonalInfoModel.getToGoUpText(),
                    bonusPersonalInfoModel.getCardStatusId());

            // The card level is copied into the user model only for a valid contact level;
            // otherwise the user model keeps its previous value.
            userModel.setBonusCardLevel(bonusPersonalInfoModel.getCardStatusId());
        }

        getViewState().hideCardBack();

        getViewState().setCardErrorVisibility(false);
        getViewState().setCardStubLoadingVisibility(false);
    }

    private void setReferenceLinkContent() {
        getViewState().showReferral(isReferralLinkViewOpen, referralLinkModel.getTitle(), referralLinkModel.getDescription());
    }

    private void showBonusServicesError(AppError error) {
        getViewState().showFreeServiceError(error.getMessage());
    }

    private void showHistoryError(String error) {
        getViewState().showHistoryError(error);
    }

    /**
     * Replaces the card with the stub in its error form and hides the other sections; the
     * pull-to-refresh indicator is not changed here.
     */
    private void showPersonalInfoError(String error) {
        getViewState().hideCardBack();
        getViewState().setStubVisibility(false);
        getViewState().setCardStubVisibility(true);
        getViewState().setCardErrorVisibility(true);
        getViewState().setCardFrontVisibility(false);
        getViewState().setOtherContentVisibility(false);
        getViewState().setCardStubLoadingVisibility(false);
        getViewState().setCardError(error);
    }

    /**
     * Shows the card stub with its loading indicator and hides the front, the plain stub, the
     * error and the other sections until a personal-info callback decides the layout.
     */
    private void showPersonalInfoLoading() {
        getViewState().hideCardBack();
        getViewState().setCardStubVisibility(true);
        getViewState().setCardFrontVisibility(false);
        getViewState().setCardStubLoadingVisibility(true);
        getViewState().setStubVisibility(false);
        getViewState().setCardErrorVisibility(false);
        getViewState().setOtherContentVisibility(false);
    }

    private void showReferenceLinkError() {
        getViewState().showReferralError();
    }
}

/*
 * Drives the bonus-program registration screen by collecting name parts, email and privacy-policy
 * consent, and rechecking each field and the continue button on every change. On first attach it
 * shows any preset message, fills in the phone from the model and loads bonus settings behind a
 * loading indicator. Continue shows the bonus rules from those settings. Agreeing submits the
 * registration and routes the reply, by status or error state, to payment, phone verification or a
 * specific error dialog. The model must be injected before the view first attaches, because
 * onFirstViewAttach calls it at once.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.BonusSettings;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;
import ru.jalvetix.mobile.mvp_models.operations.RegistrationInBonusProgramModel;
import ru.jalvetix.mobile.mvp_views.RegistrationInBonusProgramView;

@InjectViewState
public class RegistrationInBonusProgramPresenter extends MvpPresenter<RegistrationInBonusProgramView> {

    /**
     * Injected through setRegistrationInBonusProgramModel and used for the phone, validation,
     * settings loading and submission.
     */
    public RegistrationInBonusProgramModel registrationModel;

    /**
     * Stays null until loadBonusSettings succeeds; onContinueClick and onClickPrivacyPolicyPrompt
     * read it.
     */
    public BonusSettings bonusSettings;

    /**
     * Read only in onFirstViewAttach, so it must be set before the view first attaches to be
     * shown.
     */
    public String message;
    public String cardNumber;
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String middleName;
    public String email;

    public boolean privacyPolicyIsChecked;

    public void setRegistrationInBonusProgramModel(RegistrationInBonusProgramModel registrationModel) {
        this.registrationModel = registrationModel;
    }

    public void setMessage(String message) { this.message = message; }

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    /**
     * Here correctness only means non-null and non-empty: "" gives false and "A" gives true. The
     * continue button is then recomputed from all fields.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        getViewState().setFirstNameCorrectness(isNotEmpty(firstName));
        setContinueEnabled();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        getViewState().setLastNameCorrectness(isNotEmpty(lastName));
        setContinueEnabled();
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
        getViewState().setMiddleNameCorrectness(isNotEmpty(middleName));
        setContinueEnabled();
    }

    public void setEmail(String email) {
        this.email = email;
        // Email correctness comes from the model's check rather than the emptiness test used for
        // the name fields.
        getViewState().setEmailCorrectness(registrationModel.isEmailValid(email));
        setContinueEnabled();
    }

    private boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public void setPrivacyPolicyCheck(boolean check) {
        privacyPolicyIsChecked = check;
        setContinueEnabled();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (message != null) {
            getViewState().showMessageDialog(message);
        }
        // The phone comes from the model, not from user input, and is kept in phoneNumber for
        // opening the questionnaire screen.
        getViewState().setPhone(phoneNumber = registrationModel.getPhone());
        initFieldsCorrectness();
        setContinueEnabled();
        loadBonusSettings();
    }

    /**
     * Name fields start marked incorrect whatever their stored values, while email is checked by
     * the model even if it is still null.
     */
    private void initFieldsCorrectness() {
        getViewState().setEmailCorrectness(registrationModel.isEmailValid(email));
        getViewState().setFirstNameCorrectness(false);
        getViewState().setLastNameCorrectness(false);
        getViewState().setMiddleNameCorrectness(false);
    }

    /**
     * Depends on loadBonusSettings having already stored bonusSettings.
     */
    public void onContinueClick() { getViewState().showBonusRules(bonusSettings.getBonusRules()); }

    public void onAgree() {
        // Submits the collected fields plus the card number, and callbacks run on the Android main
        // thread so they can touch the view state. The subscriber's hideProgressIndicator hook
        // closes the progress dialog.
        registrationModel.onlineRegistrations(firstName, lastName, middleName, cardNumber, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void hideProgressIndicator() {
                        getViewState().showProgressDialog(false);
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        // The error payload is cast to OnlineRegistrationsResponse so that its
                        // state can pick a specific error dialog.
                        handleOnlineRegistrationError((OnlineRegistrationsResponse) appError.getData(),
                                appError.getMessage(), appError.getDescription());
                    }

                    @Override
                    public void onDataLoad(Object data) {
                        OnlineRegistrationsResponse onlineRegistrationsResponse = (OnlineRegistrationsResponse) data;
                        chooseNextStep(onlineRegistrationsResponse);
                    }
                });
    }

    private void chooseNextStep(OnlineRegistrationsResponse onlineRegistrationsResponse) {
        // Only two statuses lead anywhere: "not_payed" passes the price and id to the payment
        // step, and "payed_not_confirmed" moves on to phone verification. Any other status leaves
        // the screen as it is.
        switch (onlineRegistrationsResponse.getStatus()) {
            case "not_payed":
                getViewState().payForBonusProgram(onlineRegistrationsResponse.getPrice(), onlineRegistrationsResponse.getId());
                break;
            case "payed_not_confirmed":
                getViewState().verifyPhone();
                break;
        }
    }

    private void handleOnlineRegistrationError(OnlineRegistrationsResponse onlineRegistrationsResponse, String message, String description) {
        // Without a response or a state, only the generic message can be shown. Otherwise, for
        // example, state "need_resolve" shows the multiple-clients error with message and
        // description, and an unknown state falls back to the generic dialog.
        if (onlineRegistrationsResponse == null || onlineRegistrationsResponse.getState() == null) {
            getViewState().showMessageDialog(message);
            return;
        }
        switch (onlineRegistrationsResponse.getState()) {
            case "invalid_card":
                getViewState().showInvalidCardError(message);
                break;

            case "need_resolve":
                getViewState().showMultipleClientsOnTheSamePhoneNumberError(message, description);
                break;

            case "need_register":
                getViewState().showNeedRegisterClientError(message, description);
                break;

            default:
                getViewState().showMessageDialog(message);
        }
    }

    public void onFillInTheQuestionnaireButtonClick() {
        getViewState().openQuestionnaireScreen(firstName, lastName, middleName, phoneNumber);
    }

    public void onClickPrivacyPolicyPrompt() {
        getViewState().showPrivacyPolicy(bonusSettings.getPrivacyPolicy());
    }

    private void loadBonusSettings() {
        // Content stays hidden behind the loading indicator until the settings arrive. Only the
        // success path swaps them back; the error path just shows the message.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityContentLoading(true);
        registrationModel.onLoadBonusRules(new RegistrationInBonusProgramModel.OnLoadBonusRulesCallback() {
            @Override
            public void onError(AppError error) {
                getViewState().showMessageDialog(error.getMessage());
            }

            @Override
            public void onSuccess(BonusSettings bonusSettings) {
                RegistrationInBonusProgramPresenter.this.bonusSettings = bonusSettings;
                getViewState().setVisibilityContent(true);
                getViewState().setVisibilityContentLoading(false);
            }
        });
    }

    /**
     * Called after each field or consent change and on first attach, so the button reflects the
     * model's verdict on the current inputs.
     */
    private void setContinueEnabled() { getViewState().setBtnContinueEnabled(valuesIsValid()); }

    private boolean valuesIsValid() {
        return registrationModel.isContinueEnabled(firstName, lastName, middleName, email, privacyPolicyIsChecked);
    }
}

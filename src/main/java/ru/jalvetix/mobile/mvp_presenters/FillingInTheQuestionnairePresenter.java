/*
 * Runs the questionnaire step of bonus program registration: the name and phone fields are set
 * beforehand and shown on the first view attach, while the user picks a gender and a birth date.
 * The continue button is enabled only when both of those are non-empty. Continuing sends them
 * through the registration model, and the returned status decides whether the view verifies the
 * phone or starts payment.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;
import ru.jalvetix.mobile.mvp_models.operations.RegistrationInBonusProgramModel;
import ru.jalvetix.mobile.mvp_views.FillingInTheQuestionnaireView;

@InjectViewState
public class FillingInTheQuestionnairePresenter extends MvpPresenter<FillingInTheQuestionnaireView> {
    /**
     * Gender values stored by the two gender clicks and sent with the birth date.
     */
    public static final String MALE = "male";
    public static final String FEMALE = "female";

    public String birthDate;
    public String firstName;
    public String gender;
    public String lastName;
    public String middleName;
    public String phoneNumber;
    public RegistrationInBonusProgramModel registrationInBonusProgramModel;

    private void chooseNextStep(OnlineRegistrationsResponse response) {
        String status = response.getStatus();

        // Example: status "payed_not_confirmed" leads to phone verification, and "not_payed" leads
        // to payment with the response's price and id; any other status makes no view call.
        switch (status) {
            case "payed_not_confirmed":
                getViewState().verifyPhone();
                break;
            case "not_payed":
                getViewState().payForBonusProgram(response.getPrice(), response.getId());
        }
    }

    /**
     * Names and phone do not count; for example, gender "male" with a null or empty birth date
     * keeps the button disabled.
     */
    private boolean isContinueButtonEnabled() {
        return isNonNullText(gender)
                && isNonNullText(birthDate);
    }

    private boolean isNonNullText(String text) {
        return text != null && !text.isEmpty();
    }

    private void setContentView() {
        getViewState().setFirstName(firstName);
        getViewState().setLastName(lastName);
        getViewState().setMiddleName(middleName);
        getViewState().setPhoneNumber(phoneNumber);
    }

    public void onBirthDateChoose(String dateOfBirth) {
        birthDate = dateOfBirth;
        getViewState().setBirthDate(this.birthDate);

        getViewState().setContinueButtonEnable(isContinueButtonEnabled());
    }

    public void onContinueButtonClick() {
        // Results are observed on the Android main thread so the view calls run there; a
        // successful response is cast to OnlineRegistrationsResponse and passed to chooseNextStep.
        registrationInBonusProgramModel.sendAdditionalInformationForRegistration(birthDate, gender)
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
                        OnlineRegistrationsResponse response = (OnlineRegistrationsResponse) data;
                        chooseNextStep(response);
                    }
                });
    }

    public void onFemaleGenderClick() {
        gender = FEMALE;
        getViewState().setContinueButtonEnable(isContinueButtonEnabled());
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        setContentView();
        // The button state is computed at once, so it starts disabled unless gender and birth date
        // were already set.
        getViewState().setContinueButtonEnable(isContinueButtonEnabled());
    }

    public void onMaleGenderClick() {
        gender = MALE;
        getViewState().setContinueButtonEnable(isContinueButtonEnabled());
    }

    /**
     * These setters only store values, which reach the view on the first view attach, so they must
     * be called before it.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegistrationInBonusProgramModel(RegistrationInBonusProgramModel registrationInBonusProgramModel) {
        this.registrationInBonusProgramModel = registrationInBonusProgramModel;
    }
}

/*
 * Declares the calls a presenter can make on the bonus-program registration screen, each marked
 * with the strategy that decides how the call is kept and replayed to views.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface RegistrationInBonusProgramView extends AppView {

    /**
     * AddToEndSingleStrategy keeps only the latest call of each of these setters, so a reattached
     * view sees the current phone, button state and field validity.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPhone(String phone);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBtnContinueEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFirstNameCorrectness(boolean correctness);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLastNameCorrectness(boolean correctness);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMiddleNameCorrectness(boolean correctness);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEmailCorrectness(boolean correctness);

    /**
     * OneExecutionStateStrategy keeps each of these calls only until one view has received it, so
     * screens, payment and error dialogs are not repeated on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showBonusRules(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPrivacyPolicy(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showInvalidCardError(String error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void payForBonusProgram(int sum, int participationType);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openQuestionnaireScreen(String firstName, String lastName,
                                 String middleName, String phoneNumber);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMultipleClientsOnTheSamePhoneNumberError(String message, String phone);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void verifyPhone();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNeedRegisterClientError(String message, String phone);

}

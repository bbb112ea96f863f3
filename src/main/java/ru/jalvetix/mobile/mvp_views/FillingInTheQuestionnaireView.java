/*
 * Lists the questionnaire view calls with their replay strategy. The name, phone and birth date
 * setters and the continue-button flag keep only their latest value for a view that reattaches.
 * payForBonusProgram and verifyPhone run once, waiting in the queue if no view is attached.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface FillingInTheQuestionnaireView extends AppView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void payForBonusProgram(int cost, int id);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFirstName(String firstName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLastName(String lastName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMiddleName(String middleName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPhoneNumber(String phoneNumber);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBirthDate(String birthDate);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContinueButtonEnable(boolean isEnable);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void verifyPhone();

}

/*
 * Records each call a presenter makes on the bonus-program registration screen as a command
 * object, delivers it to every attached view, and keeps it in the command queue so a view that
 * attaches later can be brought up to date. Each public method builds its command and calls
 * mViewCommands.beforeApply so the command's strategy can update the queue. It then returns early
 * if no view is attached, or else invokes the same method on every view in mViews and calls
 * afterApply. Each nested command stores the call's arguments in final fields and repeats the call
 * in apply when the queue is replayed. The visibility, phone, button, correctness and
 * progress-dialog calls use AddToEndSingleStrategy; the other calls use OneExecutionStateStrategy.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Set;

/**
 * Implements RegistrationInBonusProgramView itself, so the presenter calls this object the same
 * way whether zero, one or several real views are attached.
 */
public class RegistrationInBonusProgramView$$State extends MvpViewState<RegistrationInBonusProgramView> implements RegistrationInBonusProgramView {
    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached; under AddToEndSingleStrategy an earlier command of the same kind is dropped,
        // e.g. calls with false then true leave only the true command to replay.
        mViewCommands.beforeApply(setVisibilityContentCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        // With no attached view the method returns before afterApply, so the queued command waits
        // and is applied when a view attaches.
        if (views == null || views.isEmpty()) {
            return;
        }

        // Loops over mViews rather than the local copy; both refer to the same set, so each
        // attached view receives the call in the set's iteration order.
        for (RegistrationInBonusProgramView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        // afterApply lets the strategy adjust the queue after delivery; under
        // AddToEndSingleStrategy the command stays queued, so a recreated view gets the same
        // content visibility.
        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    /**
     * Holds one setVisibilityContent call for replay; the tag passed to super names the view
     * method, and the strategy class decides how long the command stays queued.
     */
    public class SetVisibilityContentCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            // Replays the stored flag, not a current value, so a view that attaches later sees the
            // flag from the latest queued call.
            view.setVisibilityContent(visibility);
        }
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        // This command is a separate kind from SetVisibilityContentCommand, so the queue keeps the
        // latest of each and both the content and the loading visibility are restored.
        SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentLoadingCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setVisibilityContentLoading(visibility);
        }

        // Reached only when at least one view received the call; the command stays queued under
        // AddToEndSingleStrategy.
        mViewCommands.afterApply(setVisibilityContentLoadingCommand);
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setVisibilityContentLoading(visibility);
        }
    }

    @Override
    public void setPhone(String phone) {
        // Queues the phone so a reattached view shows the latest number; a second call replaces
        // the first, e.g. setPhone(a) then setPhone(b) replays only b.
        SetPhoneCommand setPhoneCommand = new SetPhoneCommand(phone);
        mViewCommands.beforeApply(setPhoneCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setPhone(phone);
        }

        mViewCommands.afterApply(setPhoneCommand);
    }

    public class SetPhoneCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Holds the phone argument exactly as passed, including null, and hands it back to the
         * view unchanged in apply.
         */
        public final String value;

        public SetPhoneCommand(String value) {
            super("setPhone", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setPhone(value);
        }
    }

    @Override
    public void setBtnContinueEnabled(boolean enabled) {
        // Queues the enabled state of the continue button; only the latest state is kept for
        // replay.
        SetBtnContinueEnabledCommand setBtnContinueEnabledCommand = new SetBtnContinueEnabledCommand(enabled);
        mViewCommands.beforeApply(setBtnContinueEnabledCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setBtnContinueEnabled(enabled);
        }

        mViewCommands.afterApply(setBtnContinueEnabledCommand);
    }

    public class SetBtnContinueEnabledCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Named enable but holds the enabled argument; apply passes it back to
         * setBtnContinueEnabled.
         */
        public final boolean enable;

        public SetBtnContinueEnabledCommand(boolean enabled) {
            super("setBtnContinueEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enable = enabled;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setBtnContinueEnabled(enable);
        }
    }

    @Override
    public void setFirstNameCorrectness(boolean correctness) {
        // The four name and email correctness calls each have their own command kind, so each
        // keeps its latest flag independently; e.g. setFirstNameCorrectness(false) then
        // setLastNameCorrectness(true) leaves both queued.
        SetFirstNameCorrectnessCommand setFirstNameCorrectnessCommand = new SetFirstNameCorrectnessCommand(correctness);
        mViewCommands.beforeApply(setFirstNameCorrectnessCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setFirstNameCorrectness(correctness);
        }

        mViewCommands.afterApply(setFirstNameCorrectnessCommand);
    }

    public class SetFirstNameCorrectnessCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Holds the correctness argument; apply passes it unchanged to setFirstNameCorrectness.
         */
        public final boolean isCorrect;

        public SetFirstNameCorrectnessCommand(boolean correctness) {
            super("setFirstNameCorrectness", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isCorrect = correctness;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setFirstNameCorrectness(isCorrect);
        }
    }

    @Override
    public void setLastNameCorrectness(boolean correctness) {
        // Replacing the last-name flag leaves the first-name, middle-name and email flags queued
        // as they were.
        SetLastNameCorrectnessCommand setLastNameCorrectnessCommand = new SetLastNameCorrectnessCommand(correctness);
        mViewCommands.beforeApply(setLastNameCorrectnessCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setLastNameCorrectness(correctness);
        }

        mViewCommands.afterApply(setLastNameCorrectnessCommand);
    }

    public class SetLastNameCorrectnessCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final boolean isCorrect;

        public SetLastNameCorrectnessCommand(boolean correctness) {
            super("setLastNameCorrectness", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isCorrect = correctness;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setLastNameCorrectness(isCorrect);
        }
    }

    @Override
    public void setMiddleNameCorrectness(boolean correctness) {
        // Same queue pattern as the other correctness calls, keyed to the middle-name field.
        SetMiddleNameCorrectnessCommand setMiddleNameCorrectnessCommand = new SetMiddleNameCorrectnessCommand(correctness);
        mViewCommands.beforeApply(setMiddleNameCorrectnessCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setMiddleNameCorrectness(correctness);
        }

        mViewCommands.afterApply(setMiddleNameCorrectnessCommand);
    }

    public class SetMiddleNameCorrectnessCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final boolean isCorrect;

        public SetMiddleNameCorrectnessCommand(boolean correctness) {
            super("setMiddleNameCorrectness", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isCorrect = correctness;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setMiddleNameCorrectness(isCorrect);
        }
    }

    @Override
    public void setEmailCorrectness(boolean correctness) {
        // Queues the latest e-mail correctness flag; only the most recent one is replayed.
        SetEmailCorrectnessCommand setEmailCorrectnessCommand = new SetEmailCorrectnessCommand(correctness);
        mViewCommands.beforeApply(setEmailCorrectnessCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.setEmailCorrectness(correctness);
        }

        mViewCommands.afterApply(setEmailCorrectnessCommand);
    }

    public class SetEmailCorrectnessCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final boolean isCorrect;

        public SetEmailCorrectnessCommand(boolean correctness) {
            super("setEmailCorrectness", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isCorrect = correctness;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.setEmailCorrectness(isCorrect);
        }
    }

    @Override
    public void showBonusRules(String url) {
        // OneExecutionStateStrategy adds this command in beforeApply and removes it in afterApply,
        // so the rules open once: immediately if a view is attached, otherwise when the first view
        // attaches.
        ShowBonusRulesCommand showBonusRulesCommand = new ShowBonusRulesCommand(url);
        mViewCommands.beforeApply(showBonusRulesCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        // Returning here skips afterApply, so the rules command stays queued until a view attaches
        // and receives it.
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showBonusRules(url);
        }

        mViewCommands.afterApply(showBonusRulesCommand);
    }

    public class ShowBonusRulesCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Named text but holds the url argument; apply passes it to showBonusRules unchanged.
         */
        public final String text;

        public ShowBonusRulesCommand(String url) {
            super("showBonusRules", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = url;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showBonusRules(text);
        }
    }

    @Override
    public void showPrivacyPolicy(String url) {
        // Delivered once like showBonusRules; after a view receives it, afterApply removes it so a
        // reattached view does not open the policy again.
        ShowPrivacyPolicyCommand showPrivacyPolicyCommand = new ShowPrivacyPolicyCommand(url);
        mViewCommands.beforeApply(showPrivacyPolicyCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showPrivacyPolicy(url);
        }

        mViewCommands.afterApply(showPrivacyPolicyCommand);
    }

    public class ShowPrivacyPolicyCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Holds the url argument under the name text.
         */
        public final String text;

        public ShowPrivacyPolicyCommand(String url) {
            super("showPrivacyPolicy", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = url;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showPrivacyPolicy(text);
        }
    }

    @Override
    public void showInvalidCardError(String error) {
        // The error string is shown once; if no view is attached it waits in the queue and is
        // removed after the first delivery.
        ShowInvalidCardErrorCommand showInvalidCardErrorCommand = new ShowInvalidCardErrorCommand(error);
        mViewCommands.beforeApply(showInvalidCardErrorCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showInvalidCardError(error);
        }

        mViewCommands.afterApply(showInvalidCardErrorCommand);
    }

    public class ShowInvalidCardErrorCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final String error;

        public ShowInvalidCardErrorCommand(String error) {
            super("showInvalidCardError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showInvalidCardError(error);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        // AddToEndSingleStrategy keeps only the latest flag, e.g. showProgressDialog(true) then
        // showProgressDialog(false) replays only false, so a reattached view is not left showing
        // the dialog.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
        mViewCommands.beforeApply(showProgressDialogCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showProgressDialog(show);
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * Holds the show flag; apply passes it unchanged to showProgressDialog.
         */
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showProgressDialog(show);
        }
    }

    @Override
    public void payForBonusProgram(int sum, int participationType) {
        // Queued once and removed after delivery, so the payment step is not started again when a
        // view reattaches; with no view attached it waits for the first one.
        PayForBonusProgramCommand payForBonusProgramCommand = new PayForBonusProgramCommand(sum, participationType);
        mViewCommands.beforeApply(payForBonusProgramCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.payForBonusProgram(sum, participationType);
        }

        mViewCommands.afterApply(payForBonusProgramCommand);
    }

    public class PayForBonusProgramCommand extends ViewCommand<RegistrationInBonusProgramView> {
        /**
         * cost holds the sum argument and id holds participationType; apply passes them back in
         * that order.
         */
        public final int cost;
        public final int id;

        public PayForBonusProgramCommand(int sum, int participationType) {
            super("payForBonusProgram", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.cost = sum;
            this.id = participationType;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.payForBonusProgram(cost, id);
        }
    }

    @Override
    public void openQuestionnaireScreen(String firstName, String lastName, String middleName, String phoneNumber) {
        // The four strings are stored in order and passed back in the same order, first name, last
        // name, middle name, then phone number.
        OpenQuestionnaireScreenCommand openQuestionnaireScreenCommand = new OpenQuestionnaireScreenCommand(firstName, lastName, middleName, phoneNumber);
        mViewCommands.beforeApply(openQuestionnaireScreenCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.openQuestionnaireScreen(firstName, lastName, middleName, phoneNumber);
        }

        mViewCommands.afterApply(openQuestionnaireScreenCommand);
    }

    public class OpenQuestionnaireScreenCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final String firstName;
        public final String lastName;
        public final String middleName;
        public final String phoneNumber;

        public OpenQuestionnaireScreenCommand(String firstName, String lastName, String middleName, String phoneNumber) {
            // OneExecutionStateStrategy removes this command after it reaches a view, so the
            // questionnaire screen opens once.
            super("openQuestionnaireScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.firstName = firstName;
            this.lastName = lastName;
            this.middleName = middleName;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.openQuestionnaireScreen(firstName, lastName, middleName, phoneNumber);
        }
    }

    @Override
    public void showNeedRegisterClientError(String message, String phone) {
        // Queues the message and phone pair for a single delivery.
        ShowNeedRegisterClientErrorCommand showNeedRegisterClientErrorCommand = new ShowNeedRegisterClientErrorCommand(message, phone);
        mViewCommands.beforeApply(showNeedRegisterClientErrorCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showNeedRegisterClientError(message, phone);
        }

        mViewCommands.afterApply(showNeedRegisterClientErrorCommand);
    }

    public class ShowNeedRegisterClientErrorCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final String message;
        /**
         * Named description but holds the phone argument; apply passes it as the second argument.
         */
        public final String description;

        public ShowNeedRegisterClientErrorCommand(String message, String phone) {
            super("showNeedRegisterClientError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
            this.description = phone;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showNeedRegisterClientError(message, description);
        }
    }

    @Override
    public void showMultipleClientsOnTheSamePhoneNumberError(String message, String phone) {
        // Delivered once, like showNeedRegisterClientError, with the same message and phone pair.
        ShowMultipleClientsOnTheSamePhoneNumberErrorCommand showMultipleClientsOnTheSamePhoneNumberErrorCommand = new ShowMultipleClientsOnTheSamePhoneNumberErrorCommand(message, phone);
        mViewCommands.beforeApply(showMultipleClientsOnTheSamePhoneNumberErrorCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showMultipleClientsOnTheSamePhoneNumberError(message, phone);
        }

        mViewCommands.afterApply(showMultipleClientsOnTheSamePhoneNumberErrorCommand);
    }

    public class ShowMultipleClientsOnTheSamePhoneNumberErrorCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final String message;
        /**
         * Holds the phone argument under the name description.
         */
        public final String description;

        public ShowMultipleClientsOnTheSamePhoneNumberErrorCommand(String message, String phone) {
            super("showMultipleClientsOnTheSamePhoneNumberError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
            this.description = phone;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showMultipleClientsOnTheSamePhoneNumberError(message, description);
        }
    }

    @Override
    public void verifyPhone() {
        // Carries no arguments, only its tag and strategy, so replay simply calls verifyPhone
        // once.
        VerifyPhoneCommand verifyPhoneCommand = new VerifyPhoneCommand();
        mViewCommands.beforeApply(verifyPhoneCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.verifyPhone();
        }

        mViewCommands.afterApply(verifyPhoneCommand);
    }

    public class VerifyPhoneCommand extends ViewCommand<RegistrationInBonusProgramView> {

        public VerifyPhoneCommand() {
            super("verifyPhone", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.verifyPhone();
        }
    }

    @Override
    public void showMessageDialog(String message) {
        // Queued for one delivery; a message sent with no view attached is shown when the first
        // view attaches.
        ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(showMessageDialogCommand);

        Set<RegistrationInBonusProgramView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }

        for (RegistrationInBonusProgramView view : mViews) {
            view.showMessageDialog(message);
        }

        // For OneExecutionStateStrategy this removes the command, so the dialog does not reappear
        // on a later reattach.
        mViewCommands.afterApply(showMessageDialogCommand);
    }

    public class ShowMessageDialogCommand extends ViewCommand<RegistrationInBonusProgramView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationInBonusProgramView view) {
            view.showMessageDialog(message);
        }
    }
}

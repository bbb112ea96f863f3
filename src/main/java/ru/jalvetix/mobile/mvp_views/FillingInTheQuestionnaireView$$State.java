/*
 * Relays the questionnaire screen's view calls to its attached views and records them. Every
 * method builds a command holding its arguments and hands it to the inherited command list through
 * beforeApply. It then calls the same method on each attached view and closes with afterApply. The
 * name, phone and birth date setters, the continue-button flag, content visibility and the
 * progress flag use AddToEndSingleStrategy, so a reattached view gets one call per method with its
 * latest value. Payment, phone verification and message dialogs use OneExecutionStateStrategy, so
 * each is delivered once and then removed. All commands share one list, and replay follows the
 * order of each kept command's most recent call.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class FillingInTheQuestionnaireView$$State
        extends MvpViewState<FillingInTheQuestionnaireView>
        implements FillingInTheQuestionnaireView {

    /**
     * Payment is a one-shot call. With no view attached, the command holding cost and id waits in
     * the queue and runs when a view attaches. After views have run it, afterApply removes it, so
     * rebuilding the screen does not trigger the call again.
     */
    @Override
    public void payForBonusProgram(int cost, int id) {
        PayForBonusProgramCommand payForBonusProgramCommand
                = new PayForBonusProgramCommand(cost, id);
        mViewCommands.beforeApply(payForBonusProgramCommand);

        // Returning before afterApply is what keeps a one-execution command queued. The loop below
        // reaches only the views attached right now.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.payForBonusProgram(cost, id);
        }

        mViewCommands.afterApply(payForBonusProgramCommand);
    }

    /**
     * Each new first name replaces the stored one. For example, calls with "Ann" then "Anna" leave
     * only "Anna" to replay, and a null value is stored and forwarded as given.
     */
    @Override
    public void setFirstName(String firstName) {
        SetFirstNameCommand setFirstNameCommand
                = new SetFirstNameCommand(firstName);
        mViewCommands.beforeApply(setFirstNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setFirstName(firstName);
        }

        mViewCommands.afterApply(setFirstNameCommand);
    }

    @Override
    public void setLastName(String lastName) {
        SetLastNameCommand setLastNameCommand
                = new SetLastNameCommand(lastName);
        mViewCommands.beforeApply(setLastNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setLastName(lastName);
        }

        mViewCommands.afterApply(setLastNameCommand);
    }

    @Override
    public void setMiddleName(String middleName) {
        SetMiddleNameCommand setMiddleNameCommand
                = new SetMiddleNameCommand(middleName);
        mViewCommands.beforeApply(setMiddleNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setMiddleName(middleName);
        }

        mViewCommands.afterApply(setMiddleNameCommand);
    }

    /**
     * The phone string is stored and forwarded unchanged. No formatting or checking happens at
     * this layer.
     */
    @Override
    public void setPhoneNumber(String phoneNumber) {
        SetPhoneNumberCommand setPhoneNumberCommand
                = new SetPhoneNumberCommand(phoneNumber);
        mViewCommands.beforeApply(setPhoneNumberCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setPhoneNumber(phoneNumber);
        }

        mViewCommands.afterApply(setPhoneNumberCommand);
    }

    /**
     * The birth date travels as a plain String, so any parsing or format rules belong to the
     * caller or the view.
     */
    @Override
    public void setBirthDate(String birthDate) {
        SetBirthDateCommand setBirthDateCommand
                = new SetBirthDateCommand(birthDate);
        mViewCommands.beforeApply(setBirthDateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setBirthDate(birthDate);
        }

        mViewCommands.afterApply(setBirthDateCommand);
    }

    /**
     * The button flag replays as its last value, so a reattached view gets back the enabled state
     * without the presenter sending it again.
     */
    @Override
    public void setContinueButtonEnable(boolean isEnable) {
        SetContinueButtonEnableCommand setContinueButtonEnableCommand
                = new SetContinueButtonEnableCommand(isEnable);
        mViewCommands.beforeApply(setContinueButtonEnableCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setContinueButtonEnable(isEnable);
        }

        mViewCommands.afterApply(setContinueButtonEnableCommand);
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        SetVisibilityContentCommand setVisibilityContentCommand
                = new SetVisibilityContentCommand(visible);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setVisibilityContent(visible);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityContentLoading(boolean visible) {
        SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand
                = new SetVisibilityContentLoadingCommand(visible);
        mViewCommands.beforeApply(setVisibilityContentLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.setVisibilityContentLoading(visible);
        }

        mViewCommands.afterApply(setVisibilityContentLoadingCommand);
    }

    /**
     * A one-execution command: if no view is attached, it waits and is shown on the next attach,
     * then it is removed so it never repeats.
     */
    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand showMessageCommand
                = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.showMessageDialog(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Unlike the message dialog, the progress flag persists. After true then false, a reattached
     * view receives only false.
     */
    @Override
    public void showProgressDialog(boolean show) {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(show);
        mViewCommands.beforeApply(showProgressDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.showProgressDialog(show);
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Carries no arguments. Each call adds its own command, so two calls made while no view is
     * attached both stay queued and both run on attach.
     */
    @Override
    public void verifyPhone() {
        VerifyPhoneCommand verifyPhoneCommand
                = new VerifyPhoneCommand();
        mViewCommands.beforeApply(verifyPhoneCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FillingInTheQuestionnaireView view : mViews) {
            view.verifyPhone();
        }

        mViewCommands.afterApply(verifyPhoneCommand);
    }



    public class SetVisibilityContentLoadingCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }

    public class ShowMessageDialogCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }

    /**
     * The string is captured as passed. apply hands the same reference back to the view on replay.
     */
    public class SetBirthDateCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String birthDate;

        public SetBirthDateCommand(String birthDate) {
            super("setBirthDate", AddToEndSingleStrategy.class);
            this.birthDate = birthDate;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setBirthDate(birthDate);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetFirstNameCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String firstName;

        public SetFirstNameCommand(String firstName) {
            super("setFirstName", AddToEndSingleStrategy.class);
            this.firstName = firstName;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setFirstName(firstName);
        }
    }

    /**
     * The single stored flag is what a reattaching view receives. An older enable or disable is
     * dropped when a newer one arrives.
     */
    public class SetContinueButtonEnableCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final boolean isEnable;

        public SetContinueButtonEnableCommand(boolean isEnable) {
            super("setContinueButtonEnable", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setContinueButtonEnable(isEnable);
        }
    }

    /**
     * Keeps both integers in the original argument order, cost then id, so the replayed call
     * matches the one the presenter made.
     */
    public class PayForBonusProgramCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final int cost;
        public final int id;

        public PayForBonusProgramCommand(int cost, int id) {
            super("payForBonusProgram", OneExecutionStateStrategy.class);
            this.cost = cost;
            this.id = id;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.payForBonusProgram(cost, id);
        }
    }

    public class SetLastNameCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String lastName;

        public SetLastNameCommand(String lastName) {
            super("setLastName", AddToEndSingleStrategy.class);
            this.lastName = lastName;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setLastName(lastName);
        }
    }

    /**
     * Has no fields, so its only effect on replay is calling verifyPhone on the view, and
     * afterApply then drops it.
     */
    public class VerifyPhoneCommand extends ViewCommand<FillingInTheQuestionnaireView> {

        public VerifyPhoneCommand() {
            super("verifyPhone", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.verifyPhone();
        }
    }

    public class SetMiddleNameCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String middleName;

        public SetMiddleNameCommand(String middleName) {
            super("setMiddleName", AddToEndSingleStrategy.class);
            this.middleName = middleName;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setMiddleName(middleName);
        }
    }

    /**
     * Like the other setter commands, apply passes the captured value straight to the view, so the
     * newest phone string is the one replayed.
     */
    public class SetPhoneNumberCommand extends ViewCommand<FillingInTheQuestionnaireView> {
        public final String phoneNumber;

        public SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(FillingInTheQuestionnaireView mvpView) {
            mvpView.setPhoneNumber(phoneNumber);
        }
    }

}

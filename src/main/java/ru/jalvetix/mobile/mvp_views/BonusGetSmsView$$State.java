/*
 * Records every call made on a BonusGetSmsView as a command object and forwards it to each
 * attached view, so a view that attaches later can be brought up to date by replaying the recorded
 * commands. Each public method follows the same order: build a command carrying the argument, let
 * mViewCommands file it under the command's strategy, call the method on all attached views, then
 * let the strategy act again through afterApply. The nested command classes hold the argument and
 * replay it through apply. The strategy class passed to each constructor decides whether a command
 * stays in the replay queue or runs only once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class BonusGetSmsView$$State extends MvpViewState<BonusGetSmsView> implements BonusGetSmsView {

    /**
     * One-shot event with no argument: its command uses OneExecutionStateStrategy, so it is kept
     * only until it has reached a view.
     */
    @Override
    public void phoneVerifiing() {
        PhoneVerifiingCommand command = new PhoneVerifiingCommand();
        // beforeApply runs ahead of the early return below, so the command is recorded even when
        // no view is attached and can be delivered when one attaches.
        mViewCommands.beforeApply(command);

        // With no attached views the method stops here and afterApply is skipped; for a
        // one-execution command this leaves it queued, so it reaches the next view that attaches
        // instead of being lost.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.phoneVerifiing();
        }

        // afterApply lets the strategy act after delivery: OneExecutionStateStrategy drops the
        // command here, while AddToEndSingleStrategy leaves it in place for later replays.
        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this type: calling with false and
     * then true leaves one command with enable true, which is all a newly attached view receives.
     */
    @Override
    public void setActivateEnable(boolean isActivate) {
        SetActivateEnableCommand command = new SetActivateEnableCommand(isActivate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.setActivateEnable(isActivate);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * setVisibilityContent, setVisibilityContentLoading, showMessageDialog and showProgressDialog
     * are not declared in BonusGetSmsView itself, so they come through AppView; their strategies
     * are fixed by the command constructors below.
     */
    @Override
    public void setVisibilityContent(boolean isShow) {
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(isShow);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.setVisibilityContent(isShow);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContentLoading(boolean isShow) {
        SetVisibilityContentLoadingCommand command = new SetVisibilityContentLoadingCommand(isShow);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.setVisibilityContentLoading(isShow);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityTimer(boolean isShow) {
        SetVisibilityTimerCommand command = new SetVisibilityTimerCommand(isShow);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.setVisibilityTimer(isShow);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Because this command is one-shot, a message raised while no view is attached is shown on the
     * next attach, but a message that has already been delivered is not shown again when a view
     * reattaches.
     */
    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand command = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.showMessageDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(isShow);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.showProgressDialog(isShow);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The newest startTimer command replaces any earlier one, so a view that attaches later is
     * called with the same timeOut that was passed here, however much time has passed since.
     */
    @Override
    public void startTimer(long timeOut) {
        StartTimerCommand command = new StartTimerCommand(timeOut);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusGetSmsView view : mViews) {
            view.startTimer(timeOut);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Command behind phoneVerifiing; the tag and OneExecutionStateStrategy given to the
     * constructor decide how ViewCommands queues and removes it.
     */
    public class PhoneVerifiingCommand extends ViewCommand<BonusGetSmsView> {
        public PhoneVerifiingCommand() {
            super("phoneVerifiing", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.phoneVerifiing();
        }
    }

    /**
     * Replayable command holding the enable flag; apply passes the stored value to the given view,
     * which is how a restored view gets the last button state.
     */
    public class SetActivateEnableCommand extends ViewCommand<BonusGetSmsView> {
        public final boolean enable;

        public SetActivateEnableCommand(boolean enable) {
            super("setActivateEnable", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.setActivateEnable(enable);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<BonusGetSmsView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<BonusGetSmsView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }

    public class SetVisibilityTimerCommand extends ViewCommand<BonusGetSmsView> {
        public final boolean visibility;

        public SetVisibilityTimerCommand(boolean visibility) {
            super("setVisibilityTimer", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.setVisibilityTimer(visibility);
        }
    }

    /**
     * Holds the message for a single delivery; apply passes the stored string to the view
     * unchanged.
     */
    public class ShowMessageDialogCommand extends ViewCommand<BonusGetSmsView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<BonusGetSmsView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }

    /**
     * Stores the timeout in the field named value; apply hands it back to startTimer when the
     * command is replayed.
     */
    public class StartTimerCommand extends ViewCommand<BonusGetSmsView> {
        public final long value;

        public StartTimerCommand(long value) {
            super("startTimer", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(BonusGetSmsView mvpView) {
            mvpView.startTimer(value);
        }
    }
}

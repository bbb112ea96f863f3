/*
 * Records each call made on a BonusRulesDialogView and forwards it to every attached view, keeping
 * the commands so that a view attaching later receives the same state. Each method builds a
 * command, files it with mViewCommands before checking for views, calls the attached views, then
 * calls afterApply. All three commands use AddToEndSingleStrategy, so the queue holds at most one
 * command of each type, the latest.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class BonusRulesDialogView$$State extends MvpViewState<BonusRulesDialogView> implements BonusRulesDialogView {

    @Override
    public void setAgreeButtonEnabled(boolean isEnabled) {
        SetAgreeButtonEnabledCommand command = new SetAgreeButtonEnabledCommand(isEnabled);
        mViewCommands.beforeApply(command);

        // When no view is attached the method returns after recording the command, so the latest
        // value still reaches a view that attaches afterwards.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusRulesDialogView view : mViews) {
            view.setAgreeButtonEnabled(isEnabled);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The rules text is stored in the command as given, null included, and replayed unchanged; a
     * second call replaces the first in the queue.
     */
    @Override
    public void setBonusRulesData(String data) {
        SetBonusRulesDataCommand command = new SetBonusRulesDataCommand(data);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusRulesDialogView view : mViews) {
            view.setBonusRulesData(data);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        SetLoadingVisibilityCommand command = new SetLoadingVisibilityCommand(isVisible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusRulesDialogView view : mViews) {
            view.setLoadingVisibility(isVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the button flag; apply sets the same value again on a view being restored.
     */
    public class SetAgreeButtonEnabledCommand extends ViewCommand<BonusRulesDialogView> {
        public final boolean isEnabled;

        public SetAgreeButtonEnabledCommand(boolean isEnabled) {
            super("setAgreeButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(BonusRulesDialogView mvpView) {
            mvpView.setAgreeButtonEnabled(isEnabled);
        }
    }

    public class SetBonusRulesDataCommand extends ViewCommand<BonusRulesDialogView> {
        public final String data;

        public SetBonusRulesDataCommand(String data) {
            super("setBonusRulesData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(BonusRulesDialogView mvpView) {
            mvpView.setBonusRulesData(data);
        }
    }

    /**
     * Holds the loading flag; since only one command per type is kept, a show followed by a hide
     * leaves only the hide to replay.
     */
    public class SetLoadingVisibilityCommand extends ViewCommand<BonusRulesDialogView> {
        public final boolean isVisible;

        public SetLoadingVisibilityCommand(boolean isVisible) {
            super("setLoadingVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(BonusRulesDialogView mvpView) {
            mvpView.setLoadingVisibility(isVisible);
        }
    }
}

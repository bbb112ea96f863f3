/*
 * Relays the bonus slider screen's view calls to its attached views and records them for later
 * replay. Each view method wraps its arguments in a command object and passes it to the inherited
 * command list through beforeApply. It then calls the same method on every attached view and
 * finishes with afterApply. Content, visibility, loading and progress commands use
 * AddToEndSingleStrategy, so only their newest instance is kept for a view that attaches later.
 * The message dialog uses OneExecutionStateStrategy, so it is delivered once and then dropped.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;

public class BonusSliderView$$State
        extends MvpViewState<BonusSliderView>
        implements BonusSliderView {

    /**
     * Stores the list reference itself in the command, not a copy, so a later replay shows
     * whatever the list holds at that time.
     */
    @Override
    public void setBonusSliderContent(List<BonusOnboardingNotes> bonusNoteList) {
        SetBonusSliderContentCommand setBonusSliderContentCommand
                = new SetBonusSliderContentCommand(bonusNoteList);
        // beforeApply must come first so the command is saved even when no view is attached; it
        // also drops any earlier content command, so only the newest list is kept.
        mViewCommands.beforeApply(setBonusSliderContentCommand);

        // With no attached view the method returns here, and the saved command is replayed when a
        // view next attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderView view : mViews) {
            view.setBonusSliderContent(bonusNoteList);
        }

        // For this strategy afterApply leaves the stored entry in place. The early return above
        // skips it, which matters only for one-execution commands.
        mViewCommands.afterApply(setBonusSliderContentCommand);
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        SetVisibilityContentCommand setVisibilityContentCommand
                = new SetVisibilityContentCommand(visible);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderView view : mViews) {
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

        for (BonusSliderView view : mViews) {
            view.setVisibilityContentLoading(visible);
        }

        mViewCommands.afterApply(setVisibilityContentLoadingCommand);
    }

    /**
     * Uses the one-execution strategy. If no view is attached, the message waits in the queue, and
     * once views have run it, afterApply removes it, so recreating the screen does not show it
     * again.
     */
    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand showMessageCommand
                = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderView view : mViews) {
            view.showMessageDialog(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Only the last show or hide call is kept. For example, true followed by false replays as
     * false alone on a reattached view.
     */
    @Override
    public void showProgressDialog(boolean show) {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(show);
        mViewCommands.beforeApply(showProgressDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderView view : mViews) {
            view.showProgressDialog(show);
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }



    /**
     * The tag names the view method, and apply replays the captured list on one view when the
     * stored commands are restored.
     */
    public class SetBonusSliderContentCommand extends ViewCommand<BonusSliderView> {
        public final List<BonusOnboardingNotes> content;

        public SetBonusSliderContentCommand(List<BonusOnboardingNotes> content) {
            super("setBonusSliderContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(BonusSliderView mvpView) {
            mvpView.setBonusSliderContent(content);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<BonusSliderView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusSliderView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<BonusSliderView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusSliderView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }

    /**
     * This is the only command class in this file that is registered with
     * OneExecutionStateStrategy rather than AddToEndSingleStrategy.
     */
    public class ShowMessageDialogCommand extends ViewCommand<BonusSliderView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusSliderView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<BonusSliderView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusSliderView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }
}

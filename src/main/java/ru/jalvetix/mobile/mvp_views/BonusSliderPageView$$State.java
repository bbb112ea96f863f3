/*
 * Records each call made on a BonusSliderPageView as a command and forwards it to every attached
 * view, so that a view attaching later, for example after being recreated, can be brought back to
 * the same state. Every method builds its command, lets mViewCommands file it by strategy before
 * checking for views, calls the method on each attached view, then calls afterApply. Commands for
 * page content and visibility use AddToEndSingleStrategy and keep only their latest value.
 * showMessageDialog and showRegistrationScreen use OneExecutionStateStrategy and are delivered
 * once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class BonusSliderPageView$$State extends MvpViewState<BonusSliderPageView> implements BonusSliderPageView {

    /**
     * Replacing the description drops the earlier setDescription command, so a reattached view is
     * given only the newest text.
     */
    @Override
    public void setDescription(String description) {
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
            view.setDescription(description);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The int is passed through unchanged; the command field is named imageResId, and apply hands
     * it back to setImage on replay.
     */
    @Override
    public void setImage(int imageRes) {
        SetImageCommand command = new SetImageCommand(imageRes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
            view.setImage(imageRes);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The constructor call is split over two lines only for length; the flag is stored and
     * forwarded like the others.
     */
    @Override
    public void setJoinButtonVisibility(boolean isJoinButtonVisible) {
        SetJoinButtonVisibilityCommand command = new SetJoinButtonVisibilityCommand(
                isJoinButtonVisible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
            view.setJoinButtonVisibility(isJoinButtonVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Title, description, image and join button each have their own command class, so replacing
     * one leaves the others queued; a view that reattaches gets all four latest values.
     */
    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
            view.setTitle(title);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * This override, setVisibilityContentLoading, showMessageDialog and showProgressDialog are not
     * declared in BonusSliderPageView itself, so they come through AppView.
     */
    @Override
    public void setVisibilityContent(boolean isShow) {
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(isShow);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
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

        for (BonusSliderPageView view : mViews) {
            view.setVisibilityContentLoading(isShow);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot: a message raised with no view attached waits for the next attach, and one already
     * shown is removed by afterApply and not repeated.
     */
    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand command = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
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

        for (BonusSliderPageView view : mViews) {
            view.showProgressDialog(isShow);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Navigation request with no argument and a one-execution command, so it fires once and is not
     * replayed when a view reattaches.
     */
    @Override
    public void showRegistrationScreen() {
        ShowRegistrationScreenCommand command = new ShowRegistrationScreenCommand();
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply, which keeps this one-shot command queued until a view
        // attaches and receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusSliderPageView view : mViews) {
            view.showRegistrationScreen();
        }

        // For the one-execution commands this is where they leave the queue; for the replayable
        // ones afterApply leaves the stored command in place.
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the description for replay; apply calls setDescription on the given view with the
     * stored string.
     */
    public class SetDescriptionCommand extends ViewCommand<BonusSliderPageView> {
        public final String description;

        public SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setDescription(description);
        }
    }

    /**
     * Holds the image value for replay exactly as it was passed to setImage.
     */
    public class SetImageCommand extends ViewCommand<BonusSliderPageView> {
        public final int imageResId;

        public SetImageCommand(int imageResId) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageResId = imageResId;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setImage(imageResId);
        }
    }

    /**
     * Holds the join button flag; only the latest one is kept and replayed.
     */
    public class SetJoinButtonVisibilityCommand extends ViewCommand<BonusSliderPageView> {
        public final boolean isVisible;

        public SetJoinButtonVisibilityCommand(boolean isVisible) {
            super("setJoinButtonVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setJoinButtonVisibility(isVisible);
        }
    }

    public class SetTitleCommand extends ViewCommand<BonusSliderPageView> {
        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<BonusSliderPageView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<BonusSliderPageView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }

    /**
     * Holds the message for one delivery; apply passes it to the view unchanged.
     */
    public class ShowMessageDialogCommand extends ViewCommand<BonusSliderPageView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<BonusSliderPageView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }

    /**
     * Command without data; the tag and OneExecutionStateStrategy passed here decide that it is
     * removed once delivered.
     */
    public class ShowRegistrationScreenCommand extends ViewCommand<BonusSliderPageView> {
        public ShowRegistrationScreenCommand() {
            super("showRegistrationScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BonusSliderPageView mvpView) {
            mvpView.showRegistrationScreen();
        }
    }
}

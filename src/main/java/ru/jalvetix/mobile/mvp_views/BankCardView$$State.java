/*
 * Records BankCardView commands so they can be replayed to views that attach later. Each interface
 * method wraps its arguments in a ViewCommand, registers it with the command queue and forwards
 * the call to every attached view. Only when views were attached does it report the command as
 * applied. AddToEndSingleStrategy commands keep just the latest of their kind for replay, while
 * OneExecutionStateStrategy commands are dropped once they have been delivered.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

/**
 * mViewCommands and mViews are inherited from MvpViewState. Implementing BankCardView lets the
 * presenter call this object as though it were the view.
 */
public class BankCardView$$State extends MvpViewState<BankCardView> implements BankCardView {
    @Override
    public void showProgressDialog(boolean show) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
        // Queuing before delivery means a call made while no view is attached is kept and applied
        // on the next attach.
        this.mViewCommands.beforeApply(showProgressDialogCommand);
        // mViews can be null or empty between view lifecycles. In that case delivery and
        // afterApply are skipped, and the command stays pending.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.showProgressDialog(show);
            }

            // afterApply runs only after delivery, so one-shot strategies can remove the command
            // and it is not shown again.
            this.mViewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.setVisibilityContent(visibility);
            }

            this.mViewCommands.afterApply(setVisibilityContentCommand);
        }
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.setVisibilityContentLoading(visibility);
            }

            this.mViewCommands.afterApply(setVisibilityContentLoadingCommand);
        }
    }

    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(message);
        this.mViewCommands.beforeApply(showMessageDialogCommand);
        // A message sent while no view is attached is shown when the next view attaches, and only
        // then removed from the queue.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.showMessageDialog(message);
            }

            this.mViewCommands.afterApply(showMessageDialogCommand);
        }
    }

    @Override
    public void showContent(String url) {
        ShowContentCommand showContentCommand = new ShowContentCommand(url);
        this.mViewCommands.beforeApply(showContentCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.showContent(url);
            }

            this.mViewCommands.afterApply(showContentCommand);
        }
    }

    /**
     * checkComplete takes no arguments, so its command holds only a tag and a strategy.
     */
    @Override
    public void checkComplete() {
        BankCardView$$State.CheckCompleteCommand checkCompleteCommand = new BankCardView$$State.CheckCompleteCommand();
        this.mViewCommands.beforeApply(checkCompleteCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.checkComplete();
            }

            this.mViewCommands.afterApply(checkCompleteCommand);
        }
    }

    @Override
    public void registrationFailed(String message) {
        BankCardView$$State.RegistrationFailedCommand  registrationFailedCommand = new BankCardView$$State.RegistrationFailedCommand (message);
        this.mViewCommands.beforeApply(registrationFailedCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.registrationFailed(message);
            }

            this.mViewCommands.afterApply(registrationFailedCommand);
        }
    }

    /**
     * id and cost are stored in the command next to the message, so a replay to a later view
     * passes the same three values.
     */
    @Override
    public void onError(String message, int id, int cost) {
        BankCardView$$State.OnErrorCommand onErrorCommand = new BankCardView$$State.OnErrorCommand(message, id, cost);
        this.mViewCommands.beforeApply(onErrorCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                BankCardView view = (BankCardView)iterator.next();
                view.onError(message, id, cost);
            }

            this.mViewCommands.afterApply(onErrorCommand);
        }
    }

    /**
     * Each command class stores its call's arguments in final fields and replays them in apply.
     * The string passed to super is the tag that strategies use to match commands of the same
     * kind.
     */
    public class SetVisibilityContentCommand extends ViewCommand<BankCardView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            // With AddToEndSingleStrategy, a new setVisibilityContent(true) replaces a queued
            // setVisibilityContent(false), so a reattached view sees only the latest visibility.
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BankCardView view) {
            view.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<BankCardView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BankCardView view) {
            view.setVisibilityContentLoading(this.visibility);
        }
    }

    public class ShowMessageDialogCommand extends ViewCommand<BankCardView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            // One-shot: a dialog delivered to an attached view is not shown again after the view
            // is recreated.
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BankCardView view) {
            view.showMessageDialog(this.message);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<BankCardView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            // showProgressDialog(true) followed by showProgressDialog(false) leaves only the false
            // command queued, so a view that attaches afterwards shows no stale spinner.
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BankCardView view) {
            view.showProgressDialog(this.show);
        }
    }

    /**
     * The latest URL is kept for replay, so a recreated view loads the same content again.
     */
    public class ShowContentCommand extends ViewCommand<BankCardView> {
        public final String url;

        public ShowContentCommand(String url) {
            super("showContent", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BankCardView view) {
            view.showContent(this.url);
        }
    }

    /**
     * Being one-shot, a completion that was already delivered is not replayed to a view that
     * attaches afterwards.
     */
    public class CheckCompleteCommand extends ViewCommand<BankCardView> {
        public CheckCompleteCommand() {
            super("checkComplete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.checkComplete();
        }
    }

    /**
     * One-shot like the other failure and completion commands, so each failure is reported once.
     */
    public class RegistrationFailedCommand extends ViewCommand<BankCardView> {
        public final String message;

        public RegistrationFailedCommand(String message) {
            super("registrationFailed", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BankCardView view) {
            view.registrationFailed(message);
        }
    }

    public class OnErrorCommand extends ViewCommand<BankCardView> {
        public final String message;
        public final int id;
        public final int cost;

        public OnErrorCommand(String message, int id, int cost) {
            super("onError", OneExecutionStateStrategy.class);
            this.message = message;
            this.id = id;
            this.cost = cost;
        }

        @Override
        public void apply(BankCardView view) {
            // Replays with the stored values. For example, onError("Declined", 5, 100), if never
            // delivered, reaches the next attached view with those same three arguments.
            view.onError(message, id, cost);
        }
    }
}

/*
 * Records every call made to the free-service choosing screen as a Moxy command, sends it to each
 * attached view, and keeps it in the command queue so that a view attaching later is brought to
 * the same state by replay. Every interface method follows one order: build the command with the
 * arguments, pass it to mViewCommands.beforeApply so its strategy updates the queue, call the same
 * method on each view in mViews, then call afterApply only if a view was attached. The nested
 * command classes hold the arguments and repeat the call in apply when the queue is replayed.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;
import java.util.List;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.entities.ServiceItem;

public class FreeServiceChooseView$$State extends MvpViewState<FreeServiceChooseView> implements FreeServiceChooseView {
    /**
     * Replaces any queued data command with this one, so a later view gets only the latest list.
     * The command stores the caller's list reference, not a copy, so changes made to that list
     * afterwards also show on replay.
     */
    @Override
    public void setData(List<ServiceItem> list) {
        SetDataCommand setDataCommand = new SetDataCommand(list);
        // Queuing comes before delivery and happens even with no view attached, so a call made
        // while the screen is detached is kept for the next attach rather than lost.
        this.mViewCommands.beforeApply(setDataCommand);
        // A null or empty view set means nothing is delivered now and afterApply is skipped,
        // leaving the queue as beforeApply set it.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).setData(list);
            }
            this.mViewCommands.afterApply(setDataCommand);
        }
    }

    /**
     * Example: setLastCheckedId("a") then setLastCheckedId("b") with no view attached leaves only
     * the "b" command queued, so the next view to attach receives setLastCheckedId("b") once.
     */
    @Override
    public void setLastCheckedId(String checkedId) {
        SetLastCheckedIdCommand setLastCheckedIdCommand = new SetLastCheckedIdCommand(checkedId);
        this.mViewCommands.beforeApply(setLastCheckedIdCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).setLastCheckedId(checkedId);
            }
            this.mViewCommands.afterApply(setLastCheckedIdCommand);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand setButtonEnabledCommand = new SetButtonEnabledCommand(enabled);
        this.mViewCommands.beforeApply(setButtonEnabledCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).setButtonEnabled(enabled);
            }
            this.mViewCommands.afterApply(setButtonEnabledCommand);
        }
    }

    /**
     * One-execution command: beforeApply queues it and afterApply removes it after attached views
     * ran it, so closing with the chosen service is not repeated on a later attach. With no view
     * attached, afterApply is not reached and the command waits in the queue until a view
     * attaches.
     */
    @Override
    public void returnDataAndClose(ServicesDTO.ServiceDTO serviceDTO) {
        ReturnDataAndCloseCommand returnDataAndCloseCommand = new ReturnDataAndCloseCommand(serviceDTO);
        this.mViewCommands.beforeApply(returnDataAndCloseCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).returnDataAndClose(serviceDTO);
            }
            this.mViewCommands.afterApply(returnDataAndCloseCommand);
        }
    }

    /**
     * One-execution like returnDataAndClose, so a message already shown is not shown again to a
     * recreated view.
     */
    @Override
    public void showMessageDialog(String message) {
        ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(message);
        this.mViewCommands.beforeApply(showMessageDialogCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).showMessageDialog(message);
            }
            this.mViewCommands.afterApply(showMessageDialogCommand);
        }
    }

    /**
     * Unlike the message dialog, the progress flag uses add-to-end-single, so the last show or
     * hide value is replayed to a new view.
     */
    @Override
    public void showProgressDialog(boolean show) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
        this.mViewCommands.beforeApply(showProgressDialogCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).showProgressDialog(show);
            }
            this.mViewCommands.afterApply(showProgressDialogCommand);
        }
    }

    /**
     * Content and loading visibility are separate command classes with separate queue entries, so
     * setVisibilityContent(false) replaces only an earlier content command and leaves a queued
     * loading command in place.
     */
    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).setVisibilityContent(visibility);
            }
            this.mViewCommands.afterApply(setVisibilityContentCommand);
        }
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentLoadingCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ((FreeServiceChooseView) it.next()).setVisibilityContentLoading(visibility);
            }
            this.mViewCommands.afterApply(setVisibilityContentLoadingCommand);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<FreeServiceChooseView> {
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            // This strategy matches the one the interface declares for setButtonEnabled and
            // decides how the command replaces earlier ones in the queue.
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.setButtonEnabled(this.enabled);
        }
    }

    public class SetDataCommand extends ViewCommand<FreeServiceChooseView> {
        public final List<ServiceItem> list;

        public SetDataCommand(List<ServiceItem> list) {
            super("setData", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.setData(this.list);
        }
    }

    public class SetLastCheckedIdCommand extends ViewCommand<FreeServiceChooseView> {
        public final String checkedId;

        public SetLastCheckedIdCommand(String checkedId) {
            super("setLastCheckedId", AddToEndSingleStrategy.class);
            this.checkedId = checkedId;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.setLastCheckedId(this.checkedId);
        }
    }

    /**
     * Holds the chosen service so that a replayed command hands the same object to the view.
     */
    public class ReturnDataAndCloseCommand extends ViewCommand<FreeServiceChooseView> {
        public final ServicesDTO.ServiceDTO service;

        public ReturnDataAndCloseCommand(ServicesDTO.ServiceDTO serviceDTO) {
            super("returnDataAndClose", OneExecutionStateStrategy.class);
            this.service = serviceDTO;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.returnDataAndClose(this.service);
        }
    }

    /**
     * Keeps the message text so a dialog requested while no view was attached can still be shown
     * when one attaches.
     */
    public class ShowMessageDialogCommand extends ViewCommand<FreeServiceChooseView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.showMessageDialog(this.message);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<FreeServiceChooseView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<FreeServiceChooseView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.setVisibilityContentLoading(this.visibility);
        }
    }

    /**
     * Holds the show flag; a view attaching after showProgressDialog(false) receives the hide call
     * on replay.
     */
    public class ShowProgressDialogCommand extends ViewCommand<FreeServiceChooseView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FreeServiceChooseView freeServiceChooseView) {
            freeServiceChooseView.showProgressDialog(this.show);
        }
    }
}

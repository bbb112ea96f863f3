/*
 * Records each call the presenter makes on the bonus personal-info screen as a command object and
 * forwards it to every attached view, so that a view which detaches and attaches again can be
 * brought back to the same state. Each public method runs the same steps in the same order. It
 * builds a command, passes it to mViewCommands.beforeApply so the command's strategy can edit the
 * replay queue, calls the method on each view in mViews, then calls afterApply. Each nested
 * command class keeps the call's arguments, carries the method name as its tag plus a strategy
 * class, and its apply repeats the call on one view during replay. mViews and mViewCommands come
 * from MvpViewState and are shared by all methods.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;

/**
 * Implements the view interface itself, so the presenter can call this object as if it were the
 * screen. Because the class is not abstract, it must implement every method of
 * BonusPersonalInfoView, including those inherited through AppView.
 */
public class BonusPersonalInfoView$$State extends MvpViewState<BonusPersonalInfoView> implements BonusPersonalInfoView {

    /**
     * Uses SingleStateStrategy, so beforeApply empties the whole queue before adding this command.
     * For example, after setPhoneNumber, setContentCard and then setDefaultValues, a view
     * attaching later receives only setDefaultValues plus any calls made after it.
     */
    @Override
    public void setDefaultValues() {
        SetDefaultValuesCommand setDefaultValuesCommand = new SetDefaultValuesCommand();
        // The queue is updated before the view check, so the call is recorded even when no view is
        // attached; that is what lets a later view catch up.
        mViewCommands.beforeApply(setDefaultValuesCommand);

        // With no attached view the method returns before afterApply, and the command stays queued
        // until a view attaches and the queue is replayed.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the call directly here, while the command's apply is the path used
        // when the queue is replayed.
        for (BonusPersonalInfoView view : mViews) {
            view.setDefaultValues();
        }

        // afterApply lets the strategy act after the views have received the call. For
        // OneExecutionStateStrategy commands further down, this is where they leave the queue.
        mViewCommands.afterApply(setDefaultValuesCommand);
    }

    /**
     * Tagged setDefaultValues with no arguments; apply repeats the reset on a single view during
     * replay.
     */
    public class SetDefaultValuesCommand extends ViewCommand<BonusPersonalInfoView> {
        public SetDefaultValuesCommand() {
            super("setDefaultValues", SingleStateStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setDefaultValues();
        }
    }


    /**
     * Under AddToEndSingleStrategy any earlier queued setPhoneNumber command is dropped and this
     * one goes to the end. Calling with A and then B leaves one queued command holding B.
     */
    @Override
    public void setPhoneNumber(String phoneNumber) {
        SetPhoneNumberCommand setPhoneNumberCommand = new SetPhoneNumberCommand(phoneNumber);
        mViewCommands.beforeApply(setPhoneNumberCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setPhoneNumber(phoneNumber);
        }

        mViewCommands.afterApply(setPhoneNumberCommand);
    }

    /**
     * Keeps the phone number exactly as passed, null included, and hands it back unchanged on
     * replay.
     */
    public class SetPhoneNumberCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String phoneNumber;

        public SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setPhoneNumber(phoneNumber);
        }
    }


    /**
     * Takes no arguments, so repeated calls collapse into one queued command, which moves to the
     * end of the queue each time it is called.
     */
    @Override
    public void setNeedUpdate() {
        SetNeedUpdateCommand setNeedUpdateCommand = new SetNeedUpdateCommand();
        mViewCommands.beforeApply(setNeedUpdateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setNeedUpdate();
        }

        mViewCommands.afterApply(setNeedUpdateCommand);
    }

    public class SetNeedUpdateCommand extends ViewCommand<BonusPersonalInfoView> {
        public SetNeedUpdateCommand() {
            super("setNeedUpdate", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setNeedUpdate();
        }
    }


    /**
     * All six values travel in one command, so replay restores the card content as one set. A
     * second call replaces the whole set rather than single fields.
     */
    @Override
    public void setContentCard(int cardBalance, int cardActiveBalance, String contactLevel, int filling, String toGoUpText, String level) {
        SetContentCardCommand setContentCardCommand = new SetContentCardCommand(cardBalance, cardActiveBalance, contactLevel, filling, toGoUpText, level);
        mViewCommands.beforeApply(setContentCardCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setContentCard(cardBalance, cardActiveBalance, contactLevel, filling, toGoUpText, level);
        }

        mViewCommands.afterApply(setContentCardCommand);
    }

    /**
     * Stores the balances, filling and level texts as given, with no range or null checks.
     */
    public class SetContentCardCommand extends ViewCommand<BonusPersonalInfoView> {
        public final int cardBalance;
        public final int cardActiveBalance;
        public final String contactLevel;
        public final int filling;
        public final String toGoUpText;
        public final String level;

        public SetContentCardCommand(int cardBalance, int cardActiveBalance, String contactLevel, int filling, String toGoUpText, String level) {
            super("setContentCard", AddToEndSingleStrategy.class);
            this.cardBalance = cardBalance;
            this.cardActiveBalance = cardActiveBalance;
            this.contactLevel = contactLevel;
            this.filling = filling;
            this.toGoUpText = toGoUpText;
            this.level = level;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setContentCard(cardBalance, cardActiveBalance, contactLevel, filling, toGoUpText, level);
        }
    }


    /**
     * Only the latest flip direction is kept. After flipCard(true) then flipCard(false), a newly
     * attached view replays just the false flip.
     */
    @Override
    public void flipCard(boolean isFrontToBack) {
        FlipCardCommand flipCardCommand = new FlipCardCommand(isFrontToBack);
        mViewCommands.beforeApply(flipCardCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.flipCard(isFrontToBack);
        }

        mViewCommands.afterApply(flipCardCommand);
    }

    /**
     * Holds the direction flag that apply passes back to flipCard.
     */
    public class FlipCardCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean isFrontToBack;

        public FlipCardCommand(boolean isFrontToBack) {
            super("flipCard", AddToEndSingleStrategy.class);
            this.isFrontToBack = isFrontToBack;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.flipCard(isFrontToBack);
        }
    }


    /**
     * Each visibility method has its own tag, so the front, stub, stub-loading and error flags sit
     * side by side in the queue, each at its latest value.
     */
    @Override
    public void setCardFrontVisibility(boolean visible) {
        SetCardFrontVisibilityCommand setCardFrontVisibilityCommand = new SetCardFrontVisibilityCommand(visible);
        mViewCommands.beforeApply(setCardFrontVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardFrontVisibility(visible);
        }

        mViewCommands.afterApply(setCardFrontVisibilityCommand);
    }

    public class SetCardFrontVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetCardFrontVisibilityCommand(boolean visible) {
            super("setCardFrontVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardFrontVisibility(visible);
        }
    }


    /**
     * Replaying true then false with no view attached leaves one command holding false, placed
     * after any other tags called before it.
     */
    @Override
    public void setCardStubVisibility(boolean visible) {
        SetCardStubVisibilityCommand setCardStubVisibilityCommand = new SetCardStubVisibilityCommand(visible);
        mViewCommands.beforeApply(setCardStubVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardStubVisibility(visible);
        }

        mViewCommands.afterApply(setCardStubVisibilityCommand);
    }

    public class SetCardStubVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetCardStubVisibilityCommand(boolean visible) {
            super("setCardStubVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardStubVisibility(visible);
        }
    }


    /**
     * Kept separately from setCardStubVisibility, so the stub and its loading indicator are
     * restored independently.
     */
    @Override
    public void setCardStubLoadingVisibility(boolean visible) {
        SetCardStubLoadingVisibilityCommand setCardStubLoadingVisibilityCommand = new SetCardStubLoadingVisibilityCommand(visible);
        mViewCommands.beforeApply(setCardStubLoadingVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardStubLoadingVisibility(visible);
        }

        mViewCommands.afterApply(setCardStubLoadingVisibilityCommand);
    }

    public class SetCardStubLoadingVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetCardStubLoadingVisibilityCommand(boolean visible) {
            super("setCardStubLoadingVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardStubLoadingVisibility(visible);
        }
    }


    /**
     * The visibility of the card error is tracked apart from its text in setCardError.
     */
    @Override
    public void setCardErrorVisibility(boolean visible) {
        SetCardErrorVisibilityCommand setCardErrorVisibilityCommand = new SetCardErrorVisibilityCommand(visible);
        mViewCommands.beforeApply(setCardErrorVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardErrorVisibility(visible);
        }

        mViewCommands.afterApply(setCardErrorVisibilityCommand);
    }

    public class SetCardErrorVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetCardErrorVisibilityCommand(boolean visible) {
            super("setCardErrorVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardErrorVisibility(visible);
        }
    }


    /**
     * The error text and its visibility are two commands with two tags, so replay restores the
     * last text and the last visibility flag independently of each other.
     */
    @Override
    public void setCardError(String errorText) {
        SetCardErrorCommand setCardErrorCommand = new SetCardErrorCommand(errorText);
        mViewCommands.beforeApply(setCardErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardError(errorText);
        }

        mViewCommands.afterApply(setCardErrorCommand);
    }

    public class SetCardErrorCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String errorText;

        public SetCardErrorCommand(String errorText) {
            super("setCardError", AddToEndSingleStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardError(errorText);
        }
    }


    /**
     * With no arguments, a repeat call just moves the single queued hideCardBack to the end, which
     * changes its place relative to flipCard during replay.
     */
    @Override
    public void hideCardBack() {
        HideCardBackCommand hideCardBackCommand = new HideCardBackCommand();
        mViewCommands.beforeApply(hideCardBackCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.hideCardBack();
        }

        mViewCommands.afterApply(hideCardBackCommand);
    }

    public class HideCardBackCommand extends ViewCommand<BonusPersonalInfoView> {
        public HideCardBackCommand() {
            super("hideCardBack", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.hideCardBack();
        }
    }


    /**
     * Like hideCardBack, only one copy stays queued, and its position follows the latest call.
     */
    @Override
    public void setCardMainRotation() {
        SetCardMainRotationCommand setCardMainRotationCommand = new SetCardMainRotationCommand();
        mViewCommands.beforeApply(setCardMainRotationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardMainRotation();
        }

        mViewCommands.afterApply(setCardMainRotationCommand);
    }

    public class SetCardMainRotationCommand extends ViewCommand<BonusPersonalInfoView> {
        public SetCardMainRotationCommand() {
            super("setCardMainRotation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardMainRotation();
        }
    }


    /**
     * The parameter enable is stored in the command's field clickable and passed back unchanged.
     */
    @Override
    public void setCardMainAllViewClickable(boolean enable) {
        SetCardMainAllViewClickableCommand setCardMainAllViewClickableCommand = new SetCardMainAllViewClickableCommand(enable);
        mViewCommands.beforeApply(setCardMainAllViewClickableCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardMainAllViewClickable(enable);
        }

        mViewCommands.afterApply(setCardMainAllViewClickableCommand);
    }

    /**
     * apply forwards the stored clickable flag as the enable argument.
     */
    public class SetCardMainAllViewClickableCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean clickable;

        public SetCardMainAllViewClickableCommand(boolean clickable) {
            super("setCardMainAllViewClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardMainAllViewClickable(clickable);
        }
    }


    /**
     * Tracked under its own tag, so the main-side and back-side clickable states are replayed
     * separately.
     */
    @Override
    public void setCardBackAllViewClickable(boolean enable) {
        SetCardBackAllViewClickableCommand setCardBackAllViewClickableCommand = new SetCardBackAllViewClickableCommand(enable);
        mViewCommands.beforeApply(setCardBackAllViewClickableCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setCardBackAllViewClickable(enable);
        }

        mViewCommands.afterApply(setCardBackAllViewClickableCommand);
    }

    public class SetCardBackAllViewClickableCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean clickable;

        public SetCardBackAllViewClickableCommand(boolean clickable) {
            super("setCardBackAllViewClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setCardBackAllViewClickable(clickable);
        }
    }


    /**
     * The argument visibility is stored in the field visible; only the latest value is replayed.
     */
    @Override
    public void setStubVisibility(boolean visibility) {
        SetStubVisibilityCommand setStubVisibilityCommand = new SetStubVisibilityCommand(visibility);
        mViewCommands.beforeApply(setStubVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setStubVisibility(visibility);
        }

        mViewCommands.afterApply(setStubVisibilityCommand);
    }

    public class SetStubVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetStubVisibilityCommand(boolean visible) {
            super("setStubVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setStubVisibility(visible);
        }
    }


    /**
     * Same pattern as setStubVisibility under the tag setOtherContentVisibility, so the two flags
     * do not replace each other in the queue.
     */
    @Override
    public void setOtherContentVisibility(boolean visibility) {
        SetOtherContentVisibilityCommand setOtherContentVisibilityCommand = new SetOtherContentVisibilityCommand(visibility);
        mViewCommands.beforeApply(setOtherContentVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setOtherContentVisibility(visibility);
        }

        mViewCommands.afterApply(setOtherContentVisibilityCommand);
    }

    public class SetOtherContentVisibilityCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visible;

        public SetOtherContentVisibilityCommand(boolean visible) {
            super("setOtherContentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setOtherContentVisibility(visible);
        }
    }


    /**
     * Inherited through AppView rather than declared in BonusPersonalInfoView, yet recorded here
     * the same way under the tag setVisibilityContent.
     */
    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    public class SetVisibilityContentCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }


    /**
     * Has its own tag, so the content flag and the content-loading flag are both kept, each at its
     * latest value.
     */
    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setVisibilityContentLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentLoadingCommand);
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }


    /**
     * Only the last refreshing flag is replayed. If the last call passed true, a view attaching
     * mid-load shows the refresh indicator again.
     */
    @Override
    public void setRefreshLayoutRefreshing(boolean isRefresh) {
        SetRefreshLayoutRefreshingCommand setRefreshLayoutRefreshingCommand = new SetRefreshLayoutRefreshingCommand(isRefresh);
        mViewCommands.beforeApply(setRefreshLayoutRefreshingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setRefreshLayoutRefreshing(isRefresh);
        }

        mViewCommands.afterApply(setRefreshLayoutRefreshingCommand);
    }

    public class SetRefreshLayoutRefreshingCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean isRefresh;

        public SetRefreshLayoutRefreshingCommand(boolean isRefresh) {
            super("setRefreshLayoutRefreshing", AddToEndSingleStrategy.class);
            this.isRefresh = isRefresh;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setRefreshLayoutRefreshing(isRefresh);
        }
    }


    /**
     * The argument enabled is stored in the field enable, and only the latest state of the button
     * is kept.
     */
    @Override
    public void setReferralLinkButtonEnabled(boolean enabled) {
        SetReferralLinkButtonEnabledCommand setReferralLinkButtonEnabledCommand = new SetReferralLinkButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(setReferralLinkButtonEnabledCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.setReferralLinkButtonEnabled(enabled);
        }

        mViewCommands.afterApply(setReferralLinkButtonEnabledCommand);
    }

    public class SetReferralLinkButtonEnabledCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean enable;

        public SetReferralLinkButtonEnabledCommand(boolean enable) {
            super("setReferralLinkButtonEnabled", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.setReferralLinkButtonEnabled(enable);
        }
    }


    /**
     * OneExecutionStateStrategy queues the command in beforeApply and removes it in afterApply
     * once the attached views have shown it, so the dialog is not shown again on reattach. With no
     * view attached, the early return skips afterApply and the dialog waits in the queue.
     */
    @Override
    public void showInvitedPhoneDialog(String bonusCard) {
        ShowInvitedPhoneDialogCommand showInvitedPhoneDialogCommand = new ShowInvitedPhoneDialogCommand(bonusCard);
        mViewCommands.beforeApply(showInvitedPhoneDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showInvitedPhoneDialog(bonusCard);
        }

        mViewCommands.afterApply(showInvitedPhoneDialogCommand);
    }

    /**
     * The bonusCard argument is stored in the field message and returned unchanged to
     * showInvitedPhoneDialog on replay.
     */
    public class ShowInvitedPhoneDialogCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String message;

        public ShowInvitedPhoneDialogCommand(String message) {
            super("showInvitedPhoneDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showInvitedPhoneDialog(message);
        }
    }


    /**
     * This strategy does not drop earlier commands with the same tag. Two calls made while no view
     * is attached therefore queue two commands, and both run when a view attaches.
     */
    @Override
    public void startReservationFragment(ArrayList<String> cardIds) {
        StartReservationFragmentCommand startReservationFragmentCommand = new StartReservationFragmentCommand(cardIds);
        mViewCommands.beforeApply(startReservationFragmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.startReservationFragment(cardIds);
        }

        mViewCommands.afterApply(startReservationFragmentCommand);
    }

    /**
     * Keeps the caller's ArrayList reference, so changes the caller makes to that list before
     * replay show up when apply runs.
     */
    public class StartReservationFragmentCommand extends ViewCommand<BonusPersonalInfoView> {
        public final ArrayList<String> oneCIds;

        public StartReservationFragmentCommand(ArrayList<String> oneCIds) {
            super("startReservationFragment", OneExecutionStateStrategy.class);
            this.oneCIds = oneCIds;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.startReservationFragment(oneCIds);
        }
    }


    /**
     * Loading, error and content for the referral block use three separate tags, so all three can
     * be queued at once and replay in the order of their latest calls.
     */
    @Override
    public void showReferral(boolean isOpen, String title, String description) {
        ShowReferralCommand showReferralCommand = new ShowReferralCommand(isOpen, title, description);
        mViewCommands.beforeApply(showReferralCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showReferral(isOpen, title, description);
        }

        mViewCommands.afterApply(showReferralCommand);
    }

    /**
     * Keeps the open flag, title and description together so replay restores them as one call.
     */
    public class ShowReferralCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean isOpen;
        public final String title;
        public final String description;

        public ShowReferralCommand(boolean isOpen, String title, String description) {
            super("showReferral", AddToEndSingleStrategy.class);
            this.isOpen = isOpen;
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showReferral(isOpen, title, description);
        }
    }


    /**
     * For example, showReferralLoading followed by showReferral replays the loading call first and
     * then the content.
     */
    @Override
    public void showReferralLoading() {
        ShowReferralLoadingCommand showReferralLoadingCommand = new ShowReferralLoadingCommand();
        mViewCommands.beforeApply(showReferralLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showReferralLoading();
        }

        mViewCommands.afterApply(showReferralLoadingCommand);
    }

    public class ShowReferralLoadingCommand extends ViewCommand<BonusPersonalInfoView> {
        public ShowReferralLoadingCommand() {
            super("showReferralLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showReferralLoading();
        }
    }


    /**
     * Has no arguments, so repeated errors collapse into one queued command at the end.
     */
    @Override
    public void showReferralError() {
        ShowReferralErrorCommand showReferralErrorCommand = new ShowReferralErrorCommand();
        mViewCommands.beforeApply(showReferralErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showReferralError();
        }

        mViewCommands.afterApply(showReferralErrorCommand);
    }

    public class ShowReferralErrorCommand extends ViewCommand<BonusPersonalInfoView> {
        public ShowReferralErrorCommand() {
            super("showReferralError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showReferralError();
        }
    }


    /**
     * The history list reference is stored as passed, so replay shows the list's contents at the
     * time apply runs.
     */
    @Override
    public void showHistory(List<BonusHistoryItem> bonusHistory) {
        ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(bonusHistory);
        mViewCommands.beforeApply(showHistoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showHistory(bonusHistory);
        }

        mViewCommands.afterApply(showHistoryCommand);
    }

    /**
     * Only the last history list is queued; a second showHistory replaces the first.
     */
    public class ShowHistoryCommand extends ViewCommand<BonusPersonalInfoView> {
        public final List<BonusHistoryItem> bonusHistory;

        public ShowHistoryCommand(List<BonusHistoryItem> bonusHistory) {
            super("showHistory", AddToEndSingleStrategy.class);
            this.bonusHistory = bonusHistory;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showHistory(bonusHistory);
        }
    }


    /**
     * Tagged apart from showHistory and showHistoryError, so replay order follows the latest call
     * of each.
     */
    @Override
    public void showHistoryLoading() {
        ShowHistoryLoadingCommand showHistoryLoadingCommand = new ShowHistoryLoadingCommand();
        mViewCommands.beforeApply(showHistoryLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showHistoryLoading();
        }

        mViewCommands.afterApply(showHistoryLoadingCommand);
    }

    public class ShowHistoryLoadingCommand extends ViewCommand<BonusPersonalInfoView> {
        public ShowHistoryLoadingCommand() {
            super("showHistoryLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showHistoryLoading();
        }
    }


    /**
     * Keeps only the most recent history error text.
     */
    @Override
    public void showHistoryError(String errorText) {
        ShowHistoryErrorCommand showHistoryErrorCommand = new ShowHistoryErrorCommand(errorText);
        mViewCommands.beforeApply(showHistoryErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showHistoryError(errorText);
        }

        mViewCommands.afterApply(showHistoryErrorCommand);
    }

    public class ShowHistoryErrorCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String errorText;

        public ShowHistoryErrorCommand(String errorText) {
            super("showHistoryError", AddToEndSingleStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showHistoryError(errorText);
        }
    }


    /**
     * Keeps the caller's list reference, and only the last list given is replayed.
     */
    @Override
    public void showFreeServices(List<BonusFreeServices> freeServices) {
        ShowFreeServicesCommand showFreeServicesCommand = new ShowFreeServicesCommand(freeServices);
        mViewCommands.beforeApply(showFreeServicesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showFreeServices(freeServices);
        }

        mViewCommands.afterApply(showFreeServicesCommand);
    }

    public class ShowFreeServicesCommand extends ViewCommand<BonusPersonalInfoView> {
        public final List<BonusFreeServices> freeServices;

        public ShowFreeServicesCommand(List<BonusFreeServices> freeServices) {
            super("showFreeServices", AddToEndSingleStrategy.class);
            this.freeServices = freeServices;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showFreeServices(freeServices);
        }
    }


    /**
     * Error, loading and data for free services each use their own tag, so replay does not decide
     * between them but runs each in queue order.
     */
    @Override
    public void showFreeServiceError(String errorText) {
        ShowFreeServiceErrorCommand showFreeServiceErrorCommand = new ShowFreeServiceErrorCommand(errorText);
        mViewCommands.beforeApply(showFreeServiceErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showFreeServiceError(errorText);
        }

        mViewCommands.afterApply(showFreeServiceErrorCommand);
    }

    public class ShowFreeServiceErrorCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String errorText;

        public ShowFreeServiceErrorCommand(String errorText) {
            super("showFreeServiceError", AddToEndSingleStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showFreeServiceError(errorText);
        }
    }


    /**
     * A repeat call moves the single queued loading command behind any later showFreeServices or
     * error command.
     */
    @Override
    public void showFreeServiceLoading() {
        ShowFreeServiceLoadingCommand showFreeServiceLoadingCommand = new ShowFreeServiceLoadingCommand();
        mViewCommands.beforeApply(showFreeServiceLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showFreeServiceLoading();
        }

        mViewCommands.afterApply(showFreeServiceLoadingCommand);
    }

    public class ShowFreeServiceLoadingCommand extends ViewCommand<BonusPersonalInfoView> {
        public ShowFreeServiceLoadingCommand() {
            super("showFreeServiceLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showFreeServiceLoading();
        }
    }


    /**
     * Only the last show flag is kept. Calling true then false before a view attaches replays
     * false alone.
     */
    @Override
    public void showProgressDialog(boolean show) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
        mViewCommands.beforeApply(showProgressDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showProgressDialog(show);
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<BonusPersonalInfoView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }


    /**
     * The title argument is stored in the field message, and OneExecutionStateStrategy means the
     * dialog is delivered once and not replayed after that.
     */
    @Override
    public void showMessageDialog(String title) {
        ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(title);
        mViewCommands.beforeApply(showMessageDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showMessageDialog(title);
        }

        mViewCommands.afterApply(showMessageDialogCommand);
    }

    public class ShowMessageDialogCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }


    /**
     * The contacts list reference is queued until delivered, then removed in afterApply.
     */
    @Override
    public void showContactsDialog(List<String> contacts) {
        ShowContactsDialogCommand showContactsDialogCommand = new ShowContactsDialogCommand(contacts);
        mViewCommands.beforeApply(showContactsDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.showContactsDialog(contacts);
        }

        mViewCommands.afterApply(showContactsDialogCommand);
    }

    public class ShowContactsDialogCommand extends ViewCommand<BonusPersonalInfoView> {
        public final List<String> contacts;

        public ShowContactsDialogCommand(List<String> contacts) {
            super("showContactsDialog", OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.showContactsDialog(contacts);
        }
    }


    /**
     * Argument order is message then phoneNumber; the command keeps them as textMessage and
     * phoneNumber and passes them back in that same order.
     */
    @Override
    public void openSmsSending(String message, String phoneNumber) {
        OpenSmsSendingCommand openSmsSendingCommand = new OpenSmsSendingCommand(message, phoneNumber);
        mViewCommands.beforeApply(openSmsSendingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BonusPersonalInfoView view : mViews) {
            view.openSmsSending(message, phoneNumber);
        }

        mViewCommands.afterApply(openSmsSendingCommand);
    }

    /**
     * Delivered once like the other dialogs, so reattaching a view does not repeat the call.
     */
    public class OpenSmsSendingCommand extends ViewCommand<BonusPersonalInfoView> {
        public final String textMessage;
        public final String phoneNumber;

        public OpenSmsSendingCommand(String textMessage, String phoneNumber) {
            super("openSmsSending", OneExecutionStateStrategy.class);
            this.textMessage = textMessage;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(BonusPersonalInfoView mvpView) {
            mvpView.openSmsSending(textMessage, phoneNumber);
        }
    }

}

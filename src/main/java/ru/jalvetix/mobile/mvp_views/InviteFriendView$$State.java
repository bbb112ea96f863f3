/*
 * Records each presenter call aimed at the invite-friend screen as a Moxy command and forwards it
 * to every attached view. Each public method wraps its arguments in a matching inner ViewCommand,
 * lets the inherited queue mViewCommands apply that command's strategy in beforeApply, calls the
 * same method on each view in mViews, then calls afterApply. That queue is the shared state. When
 * a view attaches, the library replays what the queue still holds, so the strategy class passed to
 * each command constructor decides what a recreated screen sees. Commands made while no view is
 * attached still pass through beforeApply first.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.List;
import java.util.Set;

import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.mvp_models.operations.VkModelOperations;

/**
 * Serves as the InviteFriendView object a presenter calls. Its inherited mViews holds the attached
 * screens and mViewCommands holds the queued commands, and every method below reads both.
 */
public class InviteFriendView$$State extends MvpViewState<InviteFriendView> implements InviteFriendView {

    /**
     * Every method of this class follows the same steps shown here. Only the strategy passed in
     * each command's constructor makes them behave differently.
     */
    @Override
    public void setGifts(List<GiftWrapper> presents, boolean checkedBirthdayGift) {
        // Built before the view check so the call is recorded even with no screen attached. The
        // command keeps the caller's list reference; no copy is made here.
        SetGiftsCommand command = new SetGiftsCommand(presents, checkedBirthdayGift);
        // With AddToEndSingleStrategy, beforeApply removes any earlier command of the same class
        // and appends this one. A re-attached view therefore gets only the latest gift list and
        // birthday flag.
        mViewCommands.beforeApply(command);

        // Returning here also skips afterApply. A command its strategy put in the queue waits
        // there and reaches the next view that attaches. A SkipStrategy command was never queued,
        // so with no view it is lost.
        if (mViews == null || mViews.isEmpty()) { return; }

        // Each attached view gets the same arguments, in mViews iteration order. If a view throws,
        // the loop stops and afterApply is not reached.
        for (InviteFriendView view : mViews) {
            view.setGifts(presents, checkedBirthdayGift);
        }

        // afterApply is the strategy's post-delivery step. AddToEndSingleStrategy leaves the
        // command queued for later replays, whereas OneExecutionStateStrategy removes it here.
        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftsDescriptions(List<GiftWrapper> presents) {
        // Queued under its own class, apart from SetGiftsCommand, so replay restores both. They
        // replay in the order of their latest calls. For example, the sequence setGifts,
        // setGiftsDescriptions, setGifts leaves descriptions first and gifts last.
        SetGiftsDescriptionsCommand command = new SetGiftsDescriptionsCommand(presents);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftsDescriptions(presents);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftPosition(int position) {
        // Only the latest position is kept. After setGiftPosition(2) then setGiftPosition(5), a
        // re-attached view receives 5 alone.
        SetGiftPositionCommand command = new SetGiftPositionCommand(position);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftPosition(position);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftLoadingVisible(boolean visible) {
        // One-execution strategy. With a view attached, the command is removed right after
        // delivery, so a recreated screen is not told the loading state again. With no view, it
        // waits in the queue and runs once on the next attach.
        SetGiftLoadingVisibleCommand command = new SetGiftLoadingVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftLoadingVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setResidualFriendsTextForInvitation(long countFriendsToGift) {
        // The count is stored in the command's residualFriends field and replayed unchanged. Only
        // the latest value survives.
        SetResidualFriendsTextForInvitationCommand command = new SetResidualFriendsTextForInvitationCommand(countFriendsToGift);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setResidualFriendsTextForInvitation(countFriendsToGift);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void authorizeVk() {
        // One-execution keeps VK authorization from starting again on each re-attach. A call made
        // while no view is present is still delivered once.
        AuthorizeVkCommand command = new AuthorizeVkCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.authorizeVk();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setSocialButtonVisible(boolean visible) {
        // Each visibility setter here and below has its own command class. Each one therefore
        // keeps its own last value in the queue, independent of the others, and all are replayed
        // together.
        SetSocialButtonVisibleCommand command = new SetSocialButtonVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setSocialButtonVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setBalloonsDecorVisible(boolean visible) {
        SetBalloonsDecorVisibleCommand command = new SetBalloonsDecorVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setBalloonsDecorVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setStarsDecorVisible(boolean visible) {
        SetStarsDecorVisibleCommand command = new SetStarsDecorVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setStarsDecorVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setAcceptGiftButtonVisible(boolean visible) {
        // As with the other visibility setters, calling true then false leaves only the false
        // command queued.
        SetAcceptGiftButtonVisibleCommand command = new SetAcceptGiftButtonVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setAcceptGiftButtonVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftTextVisible(boolean visible) {
        SetGiftTextVisibleCommand command = new SetGiftTextVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftTextVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftText(String presentText) {
        // A null presentText is passed through as is; this class does not check any argument.
        SetGiftTextCommand command = new SetGiftTextCommand(presentText);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftText(presentText);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setInviteFriendsVisible(boolean visible) {
        SetInviteFriendsVisibleCommand command = new SetInviteFriendsVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setInviteFriendsVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftPurposeTextVisible(boolean visible) {
        SetGiftPurposeTextVisibleCommand command = new SetGiftPurposeTextVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftPurposeTextVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Kept separately from the invitation-count text command. After both have been called, a
     * replay applies both, in the order of their latest calls.
     */
    @Override
    public void setResidualFriendsTextForSocial() {
        // This command has no arguments, so repeated calls create identical commands and the queue
        // holds at most one of them.
        SetResidualFriendsTextForSocialCommand command = new SetResidualFriendsTextForSocialCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setResidualFriendsTextForSocial();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setBirthdayGiftDescription() {
        // Has no arguments and its own class, so it is replayed once, in its place in the queue,
        // as long as no SingleStateStrategy call clears the queue.
        SetBirthdayGiftDescriptionCommand command = new SetBirthdayGiftDescriptionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setBirthdayGiftDescription();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void beginAnimationTransition() {
        // SkipStrategy never stores the command. It reaches only the views attached right now.
        BeginAnimationTransitionCommand command = new BeginAnimationTransitionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.beginAnimationTransition();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void scrollToTopOfScreen() {
        // SingleStateStrategy clears the whole queue before adding this command. After a scroll, a
        // re-attached view gets only the scroll until the gift, text and visibility setters are
        // called again.
        ScrollToTopOfScreenCommand command = new ScrollToTopOfScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.scrollToTopOfScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showReservationScreen(long giftIdService, int giftId) {
        // Skip strategy keeps this navigation from repeating on re-attach. The giftIdService and
        // giftId pair reaches only views attached at this moment.
        ShowReservationScreenCommand command = new ShowReservationScreenCommand(giftIdService, giftId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showReservationScreen(giftIdService, giftId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showAuthorizationScreen() {
        ShowAuthorizationScreenCommand command = new ShowAuthorizationScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showAuthorizationScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setGiftsVisible(boolean visible) {
        // The gift list's visibility is stored apart from the list itself (SetGiftsCommand), so
        // each is restored on its own.
        SetGiftsVisibleCommand command = new SetGiftsVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setGiftsVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void animateDecor() {
        // Skip strategy: the decor animation is played only on views attached at the call and is
        // never replayed.
        AnimateDecorCommand command = new AnimateDecorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.animateDecor();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showCheckBonusScreen() {
        // Skip strategy, like the other screen switches here, so re-attaching never reopens the
        // bonus screen.
        ShowCheckBonusScreenCommand command = new ShowCheckBonusScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showCheckBonusScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showVkDialog(VkModelOperations.VkShareCallback vkShareCallback) {
        // The queued command keeps the callback object until a view consumes it, because
        // one-execution commands are dropped only after delivery.
        ShowVkDialogCommand command = new ShowVkDialogCommand(vkShareCallback);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showVkDialog(vkShareCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // One-execution: the number is pushed once and is not restored from the queue on later
        // attaches.
        SetPhoneNumberCommand command = new SetPhoneNumberCommand(phoneNumber);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setPhoneNumber(phoneNumber);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void sendSms(String phoneText) {
        // One-execution keeps a single call from repeating on re-attach. If no view is attached,
        // it goes to the next view that attaches.
        SendSmsCommand command = new SendSmsCommand(phoneText);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.sendSms(phoneText);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showVkErrorDialog() {
        // Skip strategy: the VK error dialog is lost if no view is attached. By contrast,
        // showPhoneErrorDialog is queued one-execution and waits.
        ShowVkErrorDialogCommand command = new ShowVkErrorDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showVkErrorDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContactsDialog(List<String> contacts) {
        // The contacts list reference is held by the queued command until it is delivered.
        ShowContactsDialogCommand command = new ShowContactsDialogCommand(contacts);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showContactsDialog(contacts);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(boolean show) {
        // AddToEndSingleStrategy restores the last show value on re-attach, so a dialog left shown
        // is shown again on a recreated screen.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(show);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showProgressDialog(show);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessageDialog(String message) {
        // One-execution: the message is shown once and not again on each re-attach. A null message
        // is passed through unchecked.
        ShowMessageDialogCommand command = new ShowMessageDialogCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showMessageDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPhoneErrorDialog() {
        // No arguments; queued when no view is attached and removed after its single delivery.
        ShowPhoneErrorDialogCommand command = new ShowPhoneErrorDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showPhoneErrorDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSuccessfulVkRepostMessage() {
        ShowSuccessfulVkRepostMessageCommand command = new ShowSuccessfulVkRepostMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.showSuccessfulVkRepostMessage();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Content visibility and its loading indicator are separate commands. Each re-attach
        // replays the latest value of both.
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        SetVisibilityContentLoadingCommand command = new SetVisibilityContentLoadingCommand(visibility);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) { return; }

        for (InviteFriendView view : mViews) {
            view.setVisibilityContentLoading(visibility);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * A non-static inner class, so each instance also references this view state. It captures the
     * call's arguments in final fields for later replay.
     */
    public class SetGiftsCommand extends ViewCommand<InviteFriendView> {
        public final List<GiftWrapper> presents;
        public final boolean containsBirthday;

        public SetGiftsCommand(List<GiftWrapper> presents, boolean containsBirthday) {
            // The first argument is the command's tag. The second is the strategy class the queue
            // consults in beforeApply and afterApply, and it matches the annotation on setGifts.
            super("setGifts", AddToEndSingleStrategy.class);
            this.presents = presents;
            // The field is named containsBirthday but holds the checkedBirthdayGift argument.
            this.containsBirthday = containsBirthday;
        }

        /**
         * The library calls this only when replaying to a view. Live calls above go straight to
         * the views without it.
         */
        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGifts(presents, containsBirthday);
        }
    }

    public class SetGiftsDescriptionsCommand extends ViewCommand<InviteFriendView> {
        public final List<GiftWrapper> presents;

        public SetGiftsDescriptionsCommand(List<GiftWrapper> presents) {
            super("setGiftsDescriptions", AddToEndSingleStrategy.class);
            this.presents = presents;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftsDescriptions(presents);
        }
    }

    public class SetGiftPositionCommand extends ViewCommand<InviteFriendView> {
        public final int position;

        public SetGiftPositionCommand(int position) {
            super("setGiftPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftPosition(position);
        }
    }

    public class SetGiftLoadingVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetGiftLoadingVisibleCommand(boolean visible) {
            // One-execution, unlike the other visibility commands, so this flag is not part of the
            // replayed screen state.
            super("setGiftLoadingVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftLoadingVisible(visible);
        }
    }

    public class SetResidualFriendsTextForInvitationCommand extends ViewCommand<InviteFriendView> {
        /**
         * Holds the value passed as countFriendsToGift; being long, it needs no narrowing.
         */
        public final long residualFriends;

        public SetResidualFriendsTextForInvitationCommand(long residualFriends) {
            super("setResidualFriendsTextForInvitation", AddToEndSingleStrategy.class);
            this.residualFriends = residualFriends;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setResidualFriendsTextForInvitation(residualFriends);
        }
    }

    /**
     * Has no fields, so every AuthorizeVkCommand is interchangeable.
     */
    public class AuthorizeVkCommand extends ViewCommand<InviteFriendView> {

        public AuthorizeVkCommand() {
            super("authorizeVk", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.authorizeVk();
        }
    }

    public class SetSocialButtonVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetSocialButtonVisibleCommand(boolean visible) {
            super("setSocialButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setSocialButtonVisible(visible);
        }
    }

    public class SetBalloonsDecorVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetBalloonsDecorVisibleCommand(boolean visible) {
            super("setBalloonsDecorVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setBalloonsDecorVisible(visible);
        }
    }

    public class SetStarsDecorVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetStarsDecorVisibleCommand(boolean visible) {
            super("setStarsDecorVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setStarsDecorVisible(visible);
        }
    }

    public class SetAcceptGiftButtonVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetAcceptGiftButtonVisibleCommand(boolean visible) {
            super("setAcceptGiftButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setAcceptGiftButtonVisible(visible);
        }
    }

    public class SetGiftTextVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetGiftTextVisibleCommand(boolean visible) {
            super("setGiftTextVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftTextVisible(visible);
        }
    }

    public class SetGiftTextCommand extends ViewCommand<InviteFriendView> {
        public final String text;

        public SetGiftTextCommand(String text) {
            super("setGiftText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftText(text);
        }
    }

    public class SetInviteFriendsVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetInviteFriendsVisibleCommand(boolean visible) {
            super("setInviteFriendsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setInviteFriendsVisible(visible);
        }
    }

    public class SetGiftPurposeTextVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetGiftPurposeTextVisibleCommand(boolean visible) {
            super("setGiftPurposeTextVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftPurposeTextVisible(visible);
        }
    }

    public class SetResidualFriendsTextForSocialCommand extends ViewCommand<InviteFriendView> {

        public SetResidualFriendsTextForSocialCommand() {
            super("setResidualFriendsTextForSocial", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setResidualFriendsTextForSocial();
        }
    }

    public class SetBirthdayGiftDescriptionCommand extends ViewCommand<InviteFriendView> {

        public SetBirthdayGiftDescriptionCommand() {
            super("setBirthdayGiftDescription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setBirthdayGiftDescription();
        }
    }

    public class BeginAnimationTransitionCommand extends ViewCommand<InviteFriendView> {

        public BeginAnimationTransitionCommand() {
            // Since SkipStrategy never queues this command, apply is never reached through replay.
            super("beginAnimationTransition", SkipStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.beginAnimationTransition();
        }
    }

    public class ScrollToTopOfScreenCommand extends ViewCommand<InviteFriendView> {

        public ScrollToTopOfScreenCommand() {
            // The only command using SingleStateStrategy. Adding another such command would also
            // clear the queue.
            super("scrollToTopOfScreen", SingleStateStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.scrollToTopOfScreen();
        }
    }

    public class ShowReservationScreenCommand extends ViewCommand<InviteFriendView> {
        /**
         * Receives the giftIdService argument. The two ids reach the view in the order they were
         * received.
         */
        public final long giftServiceId;
        public final int giftId;

        public ShowReservationScreenCommand(long giftServiceId, int giftId) {
            super("showReservationScreen", SkipStrategy.class);
            this.giftServiceId = giftServiceId;
            this.giftId = giftId;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showReservationScreen(giftServiceId, giftId);
        }
    }

    public class ShowAuthorizationScreenCommand extends ViewCommand<InviteFriendView> {

        public ShowAuthorizationScreenCommand() {
            super("showAuthorizationScreen", SkipStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showAuthorizationScreen();
        }
    }

    public class SetGiftsVisibleCommand extends ViewCommand<InviteFriendView> {
        public final boolean visible;

        public SetGiftsVisibleCommand(boolean visible) {
            super("setGiftsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setGiftsVisible(visible);
        }
    }

    public class AnimateDecorCommand extends ViewCommand<InviteFriendView> {

        public AnimateDecorCommand() {
            super("animateDecor", SkipStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.animateDecor();
        }
    }

    public class ShowCheckBonusScreenCommand extends ViewCommand<InviteFriendView> {

        public ShowCheckBonusScreenCommand() {
            super("showCheckBonusScreen", SkipStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showCheckBonusScreen();
        }
    }

    public class ShowVkDialogCommand extends ViewCommand<InviteFriendView> {
        /**
         * Stored as given, so the view receives the presenter's own callback instance.
         */
        public final VkModelOperations.VkShareCallback callback;

        public ShowVkDialogCommand(VkModelOperations.VkShareCallback callback) {
            super("showVkDialog", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showVkDialog(callback);
        }
    }

    public class SetPhoneNumberCommand extends ViewCommand<InviteFriendView> {
        public final String phoneNumber;

        public SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", OneExecutionStateStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setPhoneNumber(phoneNumber);
        }
    }

    public class SendSmsCommand extends ViewCommand<InviteFriendView> {
        public final String phoneText;

        public SendSmsCommand(String phoneText) {
            // One-execution, so the stored phoneText is used once and then dropped from the queue.
            super("sendSms", OneExecutionStateStrategy.class);
            this.phoneText = phoneText;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.sendSms(phoneText);
        }
    }

    public class ShowVkErrorDialogCommand extends ViewCommand<InviteFriendView> {

        public ShowVkErrorDialogCommand() {
            super("showVkErrorDialog", SkipStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showVkErrorDialog();
        }
    }

    public class ShowContactsDialogCommand extends ViewCommand<InviteFriendView> {
        public final List<String> contacts;

        public ShowContactsDialogCommand(List<String> contacts) {
            super("showContactsDialog", OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showContactsDialog(contacts);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<InviteFriendView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            // Its field show stays queued across re-attaches, so a false call is needed to stop a
            // shown dialog being restored.
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showProgressDialog(show);
        }
    }

    public class ShowMessageDialogCommand extends ViewCommand<InviteFriendView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showMessageDialog(message);
        }
    }

    public class ShowPhoneErrorDialogCommand extends ViewCommand<InviteFriendView> {

        public ShowPhoneErrorDialogCommand() {
            super("showPhoneErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showPhoneErrorDialog();
        }
    }

    public class ShowSuccessfulVkRepostMessageCommand extends ViewCommand<InviteFriendView> {

        public ShowSuccessfulVkRepostMessageCommand() {
            super("showSuccessfulVkRepostMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.showSuccessfulVkRepostMessage();
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<InviteFriendView> {
        /**
         * Replayed on every re-attach alongside SetVisibilityContentLoadingCommand.
         */
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityContentLoadingCommand extends ViewCommand<InviteFriendView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            // AddToEndSingleStrategy keeps only the latest loading-indicator value.
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InviteFriendView mvpView) {
            mvpView.setVisibilityContentLoading(visibility);
        }
    }
}

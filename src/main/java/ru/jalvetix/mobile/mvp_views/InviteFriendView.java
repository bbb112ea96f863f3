/*
 * Declares the calls a presenter can make on the invite-friend screen, added to those of AppView.
 * Each method's StateStrategyType annotation chooses how the view state queues and replays the
 * call. The same strategy class is repeated in the matching command constructor in
 * InviteFriendView$$State, so both must be changed together.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.mvp_models.operations.VkModelOperations;

public interface InviteFriendView extends AppView {

    //Gifts
    @StateStrategyType(AddToEndSingleStrategy.class) void setGifts(List<GiftWrapper> presents, boolean checkedBirthdayGift);

    /**
     * AddToEndSingle methods describe screen state: only the last call of each is kept and
     * replayed to a recreated view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftsDescriptions(List<GiftWrapper> presents);

    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftPosition(int position);

    /**
     * One-execution here, so the loading flag is delivered once rather than restored.
     */
    @StateStrategyType(OneExecutionStateStrategy.class) void setGiftLoadingVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setResidualFriendsTextForInvitation(long countFriendsToGift);

    @StateStrategyType(OneExecutionStateStrategy.class) void authorizeVk();

    @StateStrategyType(AddToEndSingleStrategy.class) void setSocialButtonVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setBalloonsDecorVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setStarsDecorVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setAcceptGiftButtonVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftTextVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftText(String presentText);

    @StateStrategyType(AddToEndSingleStrategy.class) void setInviteFriendsVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftPurposeTextVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class) void setResidualFriendsTextForSocial();

    @StateStrategyType(AddToEndSingleStrategy.class) void setBirthdayGiftDescription();

    @StateStrategyType(SkipStrategy.class) void beginAnimationTransition();

    /**
     * SingleStateStrategy wipes every queued command when scrolling, including the gift list.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void scrollToTopOfScreen();

    /**
     * Skip-strategy methods are one-off actions sent only to views attached at call time.
     */
    @StateStrategyType(SkipStrategy.class) void showReservationScreen(long giftIdService, int giftId);

    @StateStrategyType(SkipStrategy.class) void showAuthorizationScreen();

    @StateStrategyType(AddToEndSingleStrategy.class) void setGiftsVisible(boolean visible);

    @StateStrategyType(SkipStrategy.class) void animateDecor();

    @StateStrategyType(SkipStrategy.class) void showCheckBonusScreen();

    /**
     * One-execution methods are delivered once, waiting in the queue if no view is attached.
     */
    @StateStrategyType(OneExecutionStateStrategy.class) void showVkDialog(VkModelOperations.VkShareCallback vkShareCallback);

    @StateStrategyType(OneExecutionStateStrategy.class) void showContactsDialog(List<String> contacts);

    @StateStrategyType(OneExecutionStateStrategy.class) void sendSms(String phoneText);

    @StateStrategyType(SkipStrategy.class) void showVkErrorDialog();

    @StateStrategyType(OneExecutionStateStrategy.class) void showPhoneErrorDialog();

    @StateStrategyType(OneExecutionStateStrategy.class) void showSuccessfulVkRepostMessage();

    /**
     * The parameter is named phone here but phoneNumber in the state class.
     */
    @StateStrategyType(OneExecutionStateStrategy.class) void setPhoneNumber(String phone);
}

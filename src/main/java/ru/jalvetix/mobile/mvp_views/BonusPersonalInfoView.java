/*
 * Declares the calls a presenter can make on the bonus personal-info screen and, through
 * @StateStrategyType, how each call is kept for replay. SingleStateStrategy clears the queue,
 * AddToEndSingleStrategy keeps only the latest call per method, and OneExecutionStateStrategy
 * delivers a call once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;

/**
 * Extends AppView, so implementations, BonusPersonalInfoView$$State included, must also handle the
 * methods inherited from it.
 */
public interface BonusPersonalInfoView extends AppView {
    /**
     * The state class passes the same strategy class to each command's constructor as the
     * annotation names here. A strategy changed in this file must be changed there too, or the two
     * will disagree.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void setDefaultValues();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPhoneNumber(String phoneNumber);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setNeedUpdate();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContentCard(int cardBalance, int cardActiveBalance, String contactLevel, int filling, String toGoUpText, String level);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void flipCard(boolean isFrontToBack);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardFrontVisibility(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardStubVisibility(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardStubLoadingVisibility(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardErrorVisibility(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardError(String errorText);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideCardBack();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardMainRotation();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardMainAllViewClickable(boolean enable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCardBackAllViewClickable(boolean enable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setStubVisibility(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOtherContentVisibility(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRefreshLayoutRefreshing(boolean isRefresh);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setReferralLinkButtonEnabled(boolean enabled);

    /**
     * Delivered once rather than restored, so a dialog already shown does not reopen when the view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showInvitedPhoneDialog(String bonusCard);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReferral(boolean isOpen, String title, String description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReferralLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReferralError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHistory(List<BonusHistoryItem> bonusHistory);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHistoryLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHistoryError(String errorText);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFreeServices(List<BonusFreeServices> freeServices);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFreeServiceError(String errorText);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFreeServiceLoading();

    /**
     * Like the other one-shot calls, the list passed here is held only until a view has received
     * it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showContactsDialog(List<String> contacts);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSmsSending(String message, String phoneNumber);

    /**
     * Each call is queued on its own, so two calls made while detached both reach the view later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startReservationFragment(ArrayList<String> cardIds);
}

/*
 * Drives the invite-a-friend screen: a gift carousel with per-gift status, phone invitations, a VK
 * repost flow and a bonus program choice. Loading runs the gift and friend-list requests in
 * parallel, then fetches the confirmed friends count, stores it in mConfirmedFriendsQuantity and
 * calls onGiftsLoaded, which shows the content and reselects the current gift. onGiftSelected
 * decides decor, animation, button visibility and goal text from the selected wrapper and the
 * previously selected position. Network-backed actions wrap their work in the progress dialog and
 * send failures to a message dialog or the VK error dialog.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.Gift;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.helpers.ErrorsHelper;
import ru.jalvetix.mobile.mvp_models.BonusType;
import ru.jalvetix.mobile.mvp_models.FriendsModel;
import ru.jalvetix.mobile.mvp_models.GiftModel;
import ru.jalvetix.mobile.mvp_models.PhoneNumber;
import ru.jalvetix.mobile.mvp_models.UserModel;
import ru.jalvetix.mobile.mvp_models.VkModel;
import ru.jalvetix.mobile.mvp_models.operations.BonusTypeOperations;
import ru.jalvetix.mobile.mvp_models.operations.FriendsModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.GiftModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.PhoneNumberOperations;
import ru.jalvetix.mobile.mvp_models.operations.UserModelOperations;
import ru.jalvetix.mobile.mvp_models.operations.VkModelOperations;
import ru.jalvetix.mobile.mvp_views.InviteFriendView;

@InjectViewState
public class InviteFriendPresenter extends MvpPresenter<InviteFriendView> {

    public UserModelOperations mUserModel;
    public VkModelOperations mVkModel;
    public BonusTypeOperations mBonusType;
    public GiftModelOperations mGiftModel;
    public FriendsModelOperations mFriendsModel;
    public PhoneNumberOperations mPhoneNumber;
    /**
     * Null until a gift is first selected; onGiftsLoaded falls back to position 0 while it is
     * null.
     */
    public Integer mCurrentGiftPosition;
    /**
     * Written just before onGiftsLoaded in both load chains; setGiftGoalText unboxes it for
     * invitation gifts.
     */
    public Long mConfirmedFriendsQuantity;
    public boolean mNeedUpdateGifts;
    public boolean mFirstLoad;

    public InviteFriendPresenter() {
        mUserModel = new UserModel();
        mVkModel = new VkModel();
        mBonusType = new BonusType();
        mGiftModel = new GiftModel();
        mFriendsModel = new FriendsModel();
        mPhoneNumber = new PhoneNumber();
        // Both start true, so the first attach loads gifts and shows the loading indicator.
        mNeedUpdateGifts = true;
        mFirstLoad = true;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Hides the content until data arrives; onGiftsLoaded shows the invite and gift sections,
        // and setGiftGoalAndButtonVisibility drives the other four.
        getViewState().setInviteFriendsVisible(false);
        getViewState().setGiftsVisible(false);
        getViewState().setGiftTextVisible(false);
        getViewState().setAcceptGiftButtonVisible(false);
        getViewState().setGiftPurposeTextVisible(false);
        getViewState().setSocialButtonVisible(false);

        // Fills descriptions from whatever the gift model holds now; onGiftsLoaded sets them again
        // after loading.
        getViewState().setGiftsDescriptions(mGiftModel.getAvailableGiftWrappersWithoutBirthday());

        getViewState().scrollToTopOfScreen();
    }

    public void onVkResult(String token) {
        // Stores the token so later share clicks post directly without authorizing again.
        mUserModel.setVkToken(token);
        createVkPost();
    }

    public void onVkShareClicked() {
        // Without a stored VK token the view is asked to authorize first; onVkResult stores the
        // token and continues to createVkPost.
        if (mUserModel.getVkToken() != null) {
            createVkPost();
        } else {
            getViewState().authorizeVk();
        }
    }

    public void onVkError() { getViewState().showVkErrorDialog(); }

    private void createVkPost() {
        showProgressDialog();
        // Progress is hidden on both callback paths, so the dialog never stays open after the user
        // id request ends.
        mVkModel.requestVkUserId(new VkModelOperations.VkRequestCallback() {
            @Override
            public void onCompleteRequest(int userId) {
                hideProgressDialog();
                showVkDialog(userId);
            }

            @Override
            public void onError() {
                hideProgressDialog();
                getViewState().showVkErrorDialog();
            }
        });
    }

    private void showVkDialog(final int userId) {
        // The passed action sends the share with the VK user id as a string, then repeats the
        // attachView load chain so the gift statuses reflect the repost.
        getViewState().showVkDialog(() -> {
            showProgressDialog();
            mVkModel.sendToServerShare(String.valueOf(userId))
                    .flatMap(data -> updateGifts())
                    .flatMap(b -> onListFriendsLoaded())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((mConfirmedFriendsQuantity, e) -> {
                        // Any failure in the share, reload or count step ends here with the VK
                        // error dialog instead of a message dialog.
                        if (e != null) {
                            hideProgressDialog();
                            getViewState().showVkErrorDialog();
                            return;
                        }
                        // The lambda parameter shadows the field, so the qualified this is needed
                        // to write the field.
                        InviteFriendPresenter.this.mConfirmedFriendsQuantity = mConfirmedFriendsQuantity;
                        onGiftsLoaded();
                        hideProgressDialog();
                        getViewState().showSuccessfulVkRepostMessage();
                    });
        });
    }

    public void onBonusProgramClicked(String bonusType) {
        showProgressDialog();
        // Only the token goes to the server; the chosen bonus type is saved locally only after the
        // call succeeds.
        mBonusType.setBonusMenu(mUserModel.getToken(), new BonusTypeOperations.BonusTypeCallback() {
            @Override
            public void onSuccessSetBonusType() {
                hideProgressDialog();
                mUserModel.setMenuBonusType(bonusType);
                getViewState().showCheckBonusScreen();
            }

            @Override
            public void onErrorOccurred(AppError error) {
                // Delegates to the presenter method, which also hides the progress dialog.
                InviteFriendPresenter.this.onErrorOccurred(error);
            }
        });
    }

    public void onInviteFriendClicked(String phoneNumber) {
        // Exactly 10 characters pass; 9 or 11 characters, or a number with a leading plus, show
        // the phone error dialog.
        if (phoneNumber.length() == 10) {
            checkedFriend(phoneNumber);
        } else {
            getViewState().showPhoneErrorDialog();
        }
    }

    private void checkedFriend(String phoneNumber) {
        showProgressDialog();
        // The response body is ignored; only success matters, and it leads the view to send an SMS
        // to the same number.
        mFriendsModel.checkFriend(mUserModel.getToken(), phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Data>() {
                    @Override
                    public void onDataError(AppError error) { onErrorOccurred(error); }

                    @Override
                    public void onDataLoad(Data response) {
                        onSuccessCheckedFriend(phoneNumber);
                    }

                    @Override
                    public void hideProgressIndicator() {
                        hideProgressDialog();
                    }
                });
    }

    private void onSuccessCheckedFriend(String phoneNumber) {
        hideProgressDialog();
        getViewState().sendSms(phoneNumber);
    }

    public void setPhoneNumber(List<String> listPhones) {
        // Several numbers open a chooser; exactly one is used directly; an empty list sets a null
        // number.
        if (listPhones.size() > 1) {
            getViewState().showContactsDialog(listPhones);
        } else {
            String phoneNumber = listPhones.size() == 1 ? listPhones.get(0) : null;
            setPhoneNumber(phoneNumber);
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber.setNumber(phoneNumber);
        // The view gets the value read back from the model, not the raw argument.
        getViewState().setPhoneNumber(mPhoneNumber.getNumber());
    }

    @Override
    public void attachView(InviteFriendView view) {
        super.attachView(view);

        // This runs on every attach, and the loading indicator stays visible only until the first
        // load finishes. Gifts reload only while mNeedUpdateGifts is set. It is cleared after a
        // successful load and set again in onGiftClicked, so returning from the reservation screen refreshes
        // the gifts.
        getViewState().setGiftLoadingVisible(mFirstLoad);
        if (mNeedUpdateGifts) {
            // Gifts and friends load in parallel, then the confirmed count is fetched; stream
            // errors are turned into an AppError for the message dialog.
            updateGifts().flatMap(b -> onListFriendsLoaded())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((mConfirmedFriendsQuantity, e) -> {
                        if (e != null) {
                            onErrorOccurred(ErrorsHelper.createAppError(e));
                            return;
                        }
                        InviteFriendPresenter.this.mConfirmedFriendsQuantity = mConfirmedFriendsQuantity;
                        onGiftsLoaded();

                        // Cleared only on success, so a failed load is retried on the next attach.
                        mNeedUpdateGifts = false;
                    });
        }
    }

    public void onSelectedGiftClicked() {
        GiftWrapper giftWrapper = mGiftModel.getGiftWrapper(mCurrentGiftPosition);
        // Does nothing when the wrapper or its gift is missing.
        if (giftWrapper != null && giftWrapper.getGift() != null) {
            onGiftClicked(giftWrapper.getGift().getId(), giftWrapper.getIdService());
        }
    }

    public void onGiftClicked(int id, long idService) {
        Integer position = getGiftPositionById(id);
        // Moves the carousel to the clicked gift when it is in the list; the navigation below
        // happens either way.
        if (position != null) {
            onGiftSelected(position);
        }

        if (mUserModel.isLogin()) {
            mNeedUpdateGifts = true;
            getViewState().showReservationScreen(idService, id);
        } else {
            getViewState().showAuthorizationScreen();
        }
    }

    private Integer getGiftPositionById(int id) {
        final List<GiftWrapper> giftWrappers = mGiftModel.getGiftWrappers();
        // Scans from the end, so with duplicate ids the last index wins; wrappers without a gift
        // are skipped, and null means not found.
        for (int i = giftWrappers.size() - 1; i >= 0; i--) {
            final Gift gift = giftWrappers.get(i).getGift();
            if (gift != null && id == gift.getId()) {
                return i;
            }
        }
        return null;
    }

    public void onGiftSelected(int position) {
        final GiftWrapper currentSelectedGift = mGiftModel.getGiftWrapper(position);

        // These defaults (decor shown, no animation) hold on the first selection and when the same
        // position is selected again.
        boolean showGiftDecor = true;
        boolean animateGift = false;

        // Comparing Integer with int unboxes, so this is a numeric comparison.
        if (mCurrentGiftPosition != null && mCurrentGiftPosition != position) {
            final GiftWrapper lastSelectedGift = mGiftModel.getGiftWrapper(mCurrentGiftPosition);

            if (GiftWrapper.areBothAvailable(lastSelectedGift, currentSelectedGift)) {
                final boolean bothBirthday = GiftWrapper.areBothBirthday(lastSelectedGift, currentSelectedGift);
                final boolean bothInvitation = GiftWrapper.areBothInvitation(lastSelectedGift, currentSelectedGift);

                // Between two available gifts of the same birthday or invitation kind the decor is
                // left as is; for example, moving between two available invitation gifts neither
                // updates nor animates it.
                showGiftDecor = !(bothInvitation || bothBirthday);
                animateGift = !(bothInvitation || bothBirthday);
            } else {
                // If either gift is unavailable the decor is refreshed with animation, though
                // showGiftDecor animates only when the new gift is available.
                animateGift = true;
            }
        }

        if (showGiftDecor) {
            showGiftDecor(currentSelectedGift, animateGift);
        }

        // The position is stored before the view update, so a later call compares against this
        // gift.
        mCurrentGiftPosition = position;
        getViewState().setGiftPosition(mCurrentGiftPosition);
        getViewState().beginAnimationTransition();

        setGiftGoalAndButtonVisibility(currentSelectedGift);
        setGiftGoalText(currentSelectedGift);
    }

    private void setGiftGoalAndButtonVisibility(GiftWrapper giftWrapper) {
        // Purpose text shows for an unavailable gift that is neither used nor signed up, or for an
        // unused birthday gift; the social button needs an unavailable, unused, not signed-up
        // social gift.
        getViewState().setAcceptGiftButtonVisible(giftWrapper.isGiftAvailable());

        getViewState().setGiftPurposeTextVisible(
                (!giftWrapper.isGiftAvailable() && !giftWrapper.isGiftUsed() && !giftWrapper.isGiftSignedUp()) ||
                        (giftWrapper.isGiftTypeBirthday() && !giftWrapper.isGiftUsed())
        );

        getViewState().setSocialButtonVisible(
                !giftWrapper.isGiftAvailable() && giftWrapper.isGiftTypeSocial() &&
                !giftWrapper.isGiftUsed() && !giftWrapper.isGiftSignedUp()
        );

        getViewState().setGiftTextVisible(giftWrapper.isGiftAvailable() || giftWrapper.isGiftSignedUp());
    }

    private void setGiftGoalText(GiftWrapper giftWrapper) {
        if (!giftWrapper.isGiftAvailable()) {
            if (giftWrapper.isGiftSignedUp()) {
                getViewState().setGiftText(giftWrapper.getReservationText());
            } else if (giftWrapper.isGiftTypeSocial()) {
                getViewState().setResidualFriendsTextForSocial();
            } else if (giftWrapper.isGiftTypeInvitation()) {
                // Remaining invitations are the gift's required count minus confirmed friends, for
                // example 5 minus 3 gives 2; unavailable gifts of other kinds get no text update.
                final long leftFriendsQuantity = giftWrapper.getResidualFriendsToGift() - mConfirmedFriendsQuantity;
                getViewState().setResidualFriendsTextForInvitation(leftFriendsQuantity);
            }
        } else {
            getViewState().setGiftText(giftWrapper.getGift().getText());

            // An available unused birthday gift also gets the birthday description on top of its
            // own text.
            if (giftWrapper.isGiftTypeBirthday() && !giftWrapper.isGiftUsed()) {
                getViewState().setBirthdayGiftDescription();
            }
        }
    }

    private Single<Boolean> updateGifts() {
        // Both requests are subscribed together and their flags combined with AND; callers'
        // flatMap ignores the flag, so only an error stops the chain.
        return Single.zip(loadGifts(), loadListFriends(), (b, b1) -> b && b1);
    }

    private Single<Boolean> loadGifts() {
        return mGiftModel.loadGifts(mUserModel.getToken());
    }

    private Single<Boolean> loadListFriends() {
        return mFriendsModel.loadListFriends(mUserModel.getToken());
    }

    private Single<Long> onListFriendsLoaded() {
        // Runs only after updateGifts has completed in both load chains.
        return mFriendsModel.getConfirmedFriendsQuantity();
    }

    private void onGiftsLoaded() {
        // The transition animation for the first load happens once; later reloads skip it.
        if (mFirstLoad) {
            mFirstLoad = false;
            getViewState().beginAnimationTransition();
        }

        // Reloads keep the previously selected gift, defaulting to the first one.
        final int position = mCurrentGiftPosition != null ? mCurrentGiftPosition : 0;

        getViewState().setInviteFriendsVisible(true);
        getViewState().setGiftsVisible(true);
        getViewState().setGiftLoadingVisible(false);
        getViewState().setGifts(mGiftModel.getGiftWrappers(), mGiftModel.containsBirthday());
        getViewState().setGiftsDescriptions(mGiftModel.getAvailableGiftWrappersWithoutBirthday());

        // Reselecting refreshes decor and texts for the new data; for the same position
        // onGiftSelected shows the decor without animation.
        onGiftSelected(position);
    }

    private void showProgressDialog() { getViewState().showProgressDialog(true); }

    private void hideProgressDialog() {
        getViewState().showProgressDialog(false);
    }

    private void onErrorOccurred(AppError error) {
        // Hides the progress dialog itself, so error callbacks need not.
        hideProgressDialog();
        getViewState().showMessageDialog(error.getMessage());
    }

    private void showGiftDecor(GiftWrapper currentSelectedGift, boolean animateDecor) {
        final boolean isGiftAvailable = currentSelectedGift.isGiftAvailable();

        // Birthday gifts use balloons and every other kind uses stars; visibility follows
        // availability, and animation runs only when the gift is available and animation was
        // requested.
        if (currentSelectedGift.isGiftTypeBirthday()) {
            getViewState().setBalloonsDecorVisible(isGiftAvailable);
        } else {
            getViewState().setStarsDecorVisible(isGiftAvailable);
        }

        if (isGiftAvailable && animateDecor) {
            getViewState().animateDecor();
        }
    }
}

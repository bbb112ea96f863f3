/*
 * Screen where the user picks a gift, invites a friend by phone number or shares a post to VK.
 * onViewCreated looks up the views and wires listeners that forward clicks, page changes and
 * contact picks to the presenter. The presenter drives the screen back through the
 * InviteFriendView methods, which toggle visibility, set texts, fill the gift pager and open
 * dialogs or other screens. The view fields are set in initViews and cleared in destroyViews, so
 * they hold views only between onViewCreated and onDestroyView.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.transitionseverywhere.TransitionManager;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.mvp_models.operations.VkModelOperations;
import ru.jalvetix.mobile.mvp_presenters.InviteFriendPresenter;
import ru.jalvetix.mobile.mvp_views.InviteFriendView;
import ru.jalvetix.mobile.presentation.adapters.GiftAdapter;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.CheckBonusFragment;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;
import ru.jalvetix.mobile.presentation.dialog.PhoneNumbersDialog;
import ru.jalvetix.mobile.presentation.view_holders.DescriptionHolder;
import ru.jalvetix.mobile.presentation.view_holders.GiftHolder;

/**
 * Модуль: Invite Friends (Пригласить друзей).
 * <p>
 * Презентер: {@link InviteFriendPresenter}.
 * mvp_view: {@link InviteFriendView}.
 */
public class InviteFriendFragment extends MvpFragment implements RootFragment, InviteFriendView,
        GiftHolder.Actions, DescriptionHolder.Actions, PhoneNumbersDialog.Actions {

    /**
     * Key for the menu item id in the arguments Bundle; getMenuItemId falls back to -1 when there
     * are no arguments.
     */
    private final static String KEY_MENU_ID = "menu_item_id";

    /* ToolBar */
    public CheckedTextView mButtonNavGiftItem;
    /* Gifts */
    public RecyclerViewPager mRecyclerViewPager;
    public LinearLayout mGiftContentGroup;
    public Button mAcceptGiftButton;
    public GiftAdapter mGiftAdapter;
    public ProgressBar mGiftProgressBar;
    public ImageView mLeftDecorImage;
    public ImageView mRightDecorImage;
    public Animation mAlphaAnimation;
    public LinearLayout mIndicatorGroup;
    public TextView mYourGiftText;
    public List<View> mPageIndicators;
    /* Invite group */
    public RelativeLayout mInviteGroup;
    public TextView mGiftPurposeText;
    public TextView mReservationText;
    public Button mInviteButton;
    public Button mInvitedYetButton;
    public MaskedEditText mPhoneEditText;
    public ImageView mPhoneBookImage;
    /* Vk button */
    public LinearLayout mVkButton;
    /* Main data */
    public ScrollView mScrollView;
    /**
     * Filled through the binder's bind method, which assigns this field directly, so it is not set
     * by a constructor.
     */
    @InjectPresenter
    public InviteFriendPresenter presenter;

    /**
     * The menu id goes into the arguments Bundle rather than a plain field, so the fragment
     * framework keeps it when it recreates the fragment.
     */
    public static Fragment getInstance(int menuId) {
        InviteFriendFragment fragment = new InviteFriendFragment();
        fragment.setMenuItemId(menuId);
        return fragment;
    }

    /**
     * Called by the binder's providePresenter; each call builds a new presenter.
     */
    @ProvidePresenter
    public InviteFriendPresenter provideInviteFriendPresenter() {
        return new InviteFriendPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because the listener and phone-input setup read the fields it
        // assigns.
        initViews(view);
        initListeners(view);
        initInputPhone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view hierarchy is gone; the presenter and
        // mPageIndicators are left as they are.
        destroyViews();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    public void setMenuItemId(int id) {
        // Creates the Bundle on first use; repeated calls overwrite the stored id.
        if (null == getArguments()) {
            setArguments(new Bundle());
        }
        getArguments().putInt(KEY_MENU_ID, id);
    }

    @Override
    public int getMenuItemId() {
        // With a Bundle that lacks the key, getInt returns 0, not -1; -1 comes back only when
        // there is no Bundle at all.
        return null != getArguments() ? getArguments().getInt(KEY_MENU_ID) : -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A contact pick counts only when it succeeded and carries PICK_CONTACT; the numbers read
        // from the result go to the presenter as a list.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.PICK_CONTACT) {
            ArrayList<String> contacts = FitHelper.takePhoneNumberFromContacts(this, data);
            presenter.setPhoneNumber(contacts);
        }

        // Every result is also handed to VKSdk, which picks out its own login results; a token
        // goes to presenter.onVkResult and a failure to onVkError.
        VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                presenter.onVkResult(res.accessToken);
            }

            @Override
            public void onError(VKError error) {
                presenter.onVkError();
            }
        });
    }

    @Override
    public void showCheckBonusScreen() {
        // Relabels the activity's toolbar item, then opens the bonus screen with this fragment's
        // menu id.
        mButtonNavGiftItem.setText(R.string.bonus);
        ActivityHelper.startFragment(getActivity(), CheckBonusFragment.getInstance(getMenuItemId()));
    }

    @Override
    public void showAuthorizationScreen() {
        ActivityHelper.startAuthorizationActivity(getContext());
    }

    @Override
    public void showSuccessfulVkRepostMessage() {
        DialogManager.showTemporaryDialogMessage(getChildFragmentManager(), getString(R.string.gift_share));
    }

    @Override
    public void sendSms(String phone) {
        // Prefixes the country code, so "9991234567" becomes "+79991234567"; if the SMS screen
        // can't be started, an error dialog is shown.
        if (!ActivityHelper.startSendSms(getActivity(), String.format("+7%s", phone))) {
            showMessageDialog(getString(R.string.sms_error));
        }
    }

    @Override
    public void authorizeVk() {
        // Asks VK for the "wall" and "photos" scopes; the answer returns through onActivityResult.
        VKSdk.login(getActivity(), "wall", "photos");
    }

    @Override
    public void showVkDialog(VkModelOperations.VkShareCallback shareCallback) {
        // Posts the invite text, the invite link and a PNG decoded from a drawable. Only a
        // completed share reaches the callback, which may be null; cancel and error do nothing.
        new VKShareDialog()
                .setText(getString(R.string.invite_text))
                .setAttachmentLink(getString(R.string.invite_link), getString(R.string.invite_link))
                .setAttachmentImages(new VKUploadImage[]{
                        new VKUploadImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_image), VKImageParameters.pngImage())
                })
                .setShareDialogListener(new VKShareDialog.VKShareDialogListener() {
                    @Override
                    public void onVkShareComplete(int postId) {
                        if (null != shareCallback) {
                            shareCallback.onComplete();
                        }
                    }

                    @Override
                    public void onVkShareCancel() {
                    }

                    @Override
                    public void onVkShareError(VKError error) {
                    }
                })
                .show(getChildFragmentManager(), "VK_SHARE_DIALOG");
    }

    @Override
    public void showVkErrorDialog() {
    showMessageDialog(getString(R.string.vk_error));
    }

    @Override
    public void scrollToTopOfScreen() {
        // Posted, so the scroll runs after any pending layout pass and sees final sizes.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    public void setInviteFriendsVisible(boolean visible) {
        mInviteGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(final int y) {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Target is the bottom edge of the invite group plus the offset y: a group at
                // y=400 with height 200 and y=50 scrolls to 650.
                mScrollView.smoothScrollTo(0,  (int) (mInviteGroup.getY() + mInviteGroup.getHeight() + y));
            }
        });
    }

    @Override
    public void onPhoneClick(String phone) {
        // Phone number chosen in PhoneNumbersDialog, passed to the presenter as a single string.
        presenter.setPhoneNumber(phone);
    }

    @Override
    public String getToolbarTitle() {
        // Returns null instead of a title.
        return null;
    }

    /* Gift methods */
    @Override
    public void setAcceptGiftButtonVisible(boolean visible) {
        mAcceptGiftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGiftLoadingVisible(boolean visible) {
        mGiftProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGiftsVisible(boolean visible) {
        // The pager and its "your gift" label are always shown or hidden together.
        int visibility = visible ? View.VISIBLE : View.GONE;

        mRecyclerViewPager.setVisibility(visibility);
        mYourGiftText.setVisibility(visibility);
    }


    @Override
    public void setGifts(List<GiftWrapper> list, boolean needScrollToPosition) {
        // The adapter is null after onDestroyView, so late calls do nothing here. Indicators are
        // rebuilt from the adapter's item count, not from the list size.
        if (mGiftAdapter != null) {
            mGiftAdapter.setGifts(list, needScrollToPosition);
            initIndicators(mGiftAdapter.getItemCount());
        }
    }

    @Override
    public void setGiftsDescriptions(List<GiftWrapper> list) {
        initGiftDescriptions(list);
    }

    @Override
    public void setGiftPosition(int position) {
        // Skips scrolling when the pager is already on that page, but the indicator dots are
        // updated in either case.
        if (mRecyclerViewPager.getCurrentPosition() != position) {
            mRecyclerViewPager.scrollToPosition(position);
        }
        checkedIndicator(position);
    }

    @Override
    public void onGiftClick(int position, long id) {
        // Gift clicks go to the presenter with both the adapter position and the gift id.
        presenter.onGiftClicked(position, id);
    }

    @Override
    public void setGiftTextVisible(boolean visible) {
        mReservationText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGiftText(String presentText) {
        mReservationText.setText(presentText);
    }

    @Override
    public void setGiftPurposeTextVisible(boolean visible) {
        mGiftPurposeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBirthdayGiftDescription() {
        mGiftPurposeText.setText(R.string.gift_purpose_birthday);
    }

    @Override
    public void setResidualFriendsTextForInvitation(long count) {
        // Joins the start text and a plural form chosen by count; for count 3 the plural rule for
        // 3 is used and 3 fills the format argument. The int cast truncates only the value used to
        // pick the plural form.
        mGiftPurposeText.setText(String.format(Locale.ENGLISH, "%s %s",
                getString(R.string.gift_purpose_invitation_start),
                getResources().getQuantityString(R.plurals.gift_purpose_invitation_end, (int)count, count)));
    }

    @Override
    public void setResidualFriendsTextForSocial() {
        mGiftPurposeText.setText(R.string.gift_purpose_social);
    }

    @Override
    public void setSocialButtonVisible(boolean visible) {
        mVkButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBalloonsDecorVisible(boolean visible) {
        // Images change only when showing; hiding keeps the last images and only changes
        // visibility.
        if (visible) {
            mLeftDecorImage.setImageResource(R.drawable.ic_balloons_left);
            mRightDecorImage.setImageResource(R.drawable.ic_balloons_right);
        }

        setDecorVisibility(visible);
    }

    @Override
    public void setStarsDecorVisible(boolean visible) {
        if (visible) {
            mLeftDecorImage.setImageResource(R.drawable.ic_stars_left);
            mRightDecorImage.setImageResource(R.drawable.ic_stars_right);
        }

        setDecorVisibility(visible);
    }

    @Override
    public void showContactsDialog(List<String> contactsList) {
        // The number picked in the dialog returns through onPhoneClick.
        PhoneNumbersDialog.newInstance(contactsList).show(getChildFragmentManager(), PhoneNumbersDialog.TAG);
    }

    @Override
    public void setPhoneNumber(String phone) {
        mPhoneEditText.setText(phone);
    }

    @Override
    public void animateDecor() {
        // The same Animation instance drives both decor images.
        mLeftDecorImage.startAnimation(mAlphaAnimation);
        mRightDecorImage.startAnimation(mAlphaAnimation);
    }

    @Override
    public void showPhoneErrorDialog() {
        showMessageDialog(getString(R.string.phone_error));
    }

    @Override
    public void showReservationScreen(long id, int localId) {
        // Opens the booking flow for the gift, passing its server id and local id.
        ActivityHelper.startFragmentEntryToServiceNavigation(getContext(), id, localId);
    }

    @Override
    public void beginAnimationTransition() {
        View view = getView();
        // The instanceof test already excludes null. The transition animates the next layout
        // changes, such as the visibility toggles above.
        if (view != null && view instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) view);
        }
    }

    private void initViews(View view) {
        mGiftProgressBar = (ProgressBar) view.findViewById(R.id.gift_loading);
        mInviteButton = (Button) view.findViewById(R.id.invite);
        mInvitedYetButton = (Button) view.findViewById(R.id.invite_yet);
        mPhoneEditText = (MaskedEditText) view.findViewById(R.id.phone);
        mPhoneBookImage = (ImageView) view.findViewById(R.id.phone_book);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        mRecyclerViewPager = (RecyclerViewPager)view.findViewById(R.id.gift_slider);
        mGiftPurposeText = (TextView) view.findViewById(R.id.gift_purpose);
        mReservationText = (TextView) view.findViewById(R.id.period);
        mVkButton = (LinearLayout) view.findViewById(R.id.vk);
        mGiftContentGroup = (LinearLayout) view.findViewById(R.id.present_content);
        mInviteGroup = (RelativeLayout) view.findViewById(R.id.invite_group);
        mIndicatorGroup = (LinearLayout) view.findViewById(R.id.indicator);
        mLeftDecorImage = (ImageView) view.findViewById(R.id.gift_decor_left);
        mRightDecorImage = (ImageView) view.findViewById(R.id.gift_decor_right);
        // Looked up in the activity, not in this fragment's view, because the toolbar item belongs
        // to the activity.
        mButtonNavGiftItem = (CheckedTextView) getActivity().findViewById(R.id.menu_item_4);
        mAcceptGiftButton = (Button)view.findViewById(R.id.btn_get_present);
        mYourGiftText = (TextView)view.findViewById(R.id.your_present);
        mAlphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_up_animation);

        // Horizontal pager. The adapter gets this fragment as its GiftHolder.Actions, so gift
        // clicks come back to onGiftClick.
        mRecyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGiftAdapter = new GiftAdapter(getLayoutInflater(), this);
        mRecyclerViewPager.setAdapter(mGiftAdapter);
    }

    private void destroyViews() {
        mGiftProgressBar = null;
        mInviteButton = null;
        mInvitedYetButton = null;
        mPhoneEditText = null;
        mPhoneBookImage = null;
        mScrollView = null;
        mRecyclerViewPager = null;
        mGiftPurposeText = null;
        mReservationText = null;
        mVkButton = null;
        mGiftContentGroup = null;
        mInviteGroup = null;
        mIndicatorGroup = null;
        mLeftDecorImage = null;
        mRightDecorImage = null;
        mButtonNavGiftItem = null;
        mAcceptGiftButton = null;
        mYourGiftText = null;
        mAlphaAnimation = null;
        mGiftAdapter = null;
    }


    /**
     * Rebuilds the dots from scratch. Old dots are removed only if a previous list exists, and a
     * new list is always created. Dots are inflated only while the view exists, and the first dot
     * starts enabled: counts=3 gives three dots with index 0 on.
     */
    private void initIndicators(int counts) {
        if (null != mPageIndicators) {
            // Because destroyViews leaves mPageIndicators set, the first call after the view is
            // recreated also clears the new group before adding dots.
            mIndicatorGroup.removeAllViews();
        }

        mPageIndicators = new ArrayList<>();

        if (null != getView()) {
            for (int i = 0; i < counts; ++i) {
                // Inflated with the group as parent so the layout params resolve, then added by
                // hand. Only the inner indicator view is kept for enabling.
                View v = getLayoutInflater().inflate(R.layout.item_indicator, mIndicatorGroup, false);
                View s = v.findViewById(R.id.indicator);
                mIndicatorGroup.addView(v);
                mPageIndicators.add(s);
            }

            if (!mPageIndicators.isEmpty()) {
                mPageIndicators.get(0).setEnabled(true);
            }
        }
    }

    private void checkedIndicator(int position) {
        if (null != mPageIndicators) {
            // Enables only the dot at position; a position outside 0..size-1 leaves every dot
            // disabled.
            for (int i = mPageIndicators.size() - 1; i >= 0; --i) {
                mPageIndicators.get(i).setEnabled(position == i);
            }
        }
    }

    private void initInputPhone(){
        // The cursor is set at 4, which is just past the fixed "+7 (" prefix of the mask.
        mPhoneEditText.setMask("+7 (999) 999-99-99");
        mPhoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneEditText.setPlaceholder('_');
        mPhoneEditText.setSelection(4);
    }

    private void initListeners(View view) {
        view.findViewById(R.id.button_to_bonus_program)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bonus shared-preferences key string from resources to the
                        // presenter.
                        presenter.onBonusProgramClicked(getString(R.string.shared_pref_bonus));
                    }
                });

        mVkButton
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onVkShareClicked();
                }
            });

        mAcceptGiftButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onSelectedGiftClicked();
                    }
                });

        mRecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Only the new page index is reported; the old one is ignored.
                presenter.onGiftSelected(newPosition);
            }
        });

        mPhoneBookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneBook();
            }
        });

        mInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever getText(true) returns from the masked field to the presenter.
                presenter.onInviteFriendClicked(mPhoneEditText.getText(true).toString());
            }
        });

        mInvitedYetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of already invited friends without going through the presenter.
                ActivityHelper.startFragmentInviteFriendsList(getActivity());
            }
        });
    }

    private void setDecorVisibility(boolean visible) {
        // INVISIBLE rather than GONE, so the decor keeps its space and the layout doesn't shift
        // when it toggles.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        mLeftDecorImage.setVisibility(visibility);
        mRightDecorImage.setVisibility(visibility);
    }

    private void initGiftDescriptions(List<GiftWrapper> list) {
        // Descriptions are rebuilt on every call. Walking the list backwards and inserting at
        // index 0 keeps the list order: for [A,B,C], C is added, then B goes before it, then A,
        // giving A,B,C. Each view carries its holder as its tag.
        mGiftContentGroup.removeAllViews();

        for (int i = list.size() - 1; i >= 0; --i) {
            DescriptionHolder holder = new DescriptionHolder(getLayoutInflater(), mGiftContentGroup);
            holder.bind(list.get(i), this);
            holder.getView().setTag(holder);
            mGiftContentGroup.addView(holder.getView(), 0);
        }
    }

    /**
     * Requests both contact permissions; any() emits true as soon as one is granted, and the phone
     * book opens only then. If every permission is denied, nothing happens.
     */
    private void startPhoneBook() {
        (new RxPermissions(getActivity())).requestEach(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)
                .any(new Predicate<Permission>() {

                    @Override
                    public boolean test(Permission permission) throws Exception {
                        return permission.granted;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean val) throws Exception {
                        if (val) {
                            ActivityHelper.startPhoneBook(InviteFriendFragment.this);
                        }
                    }
                });
    }
}

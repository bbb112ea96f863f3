/*
 * Runs a bonus-program screen as an MVP view: the presenter calls the BonusPersonalInfoView
 * methods to choose what each block shows, and click, refresh, text and page listeners pass user
 * actions back to it. onViewCreated runs initViews before initListeners, because the listeners
 * read the view fields and the flip animators that initViews fills. Four blocks each switch
 * between loading, error and content views: a card with stub, front and back sides turned by two
 * animator sets, a referral block with a masked phone field, a free-services pager with dot
 * indicators, and an operations history. Phone-entry fields set here are read on send to tag
 * analytics.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.domain.entities.CardLevelResources;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.mvp_presenters.BonusPersonalInfoPresenter;
import ru.jalvetix.mobile.mvp_views.BonusPersonalInfoView;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters.BonusFreeServicesAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters.BonusHistoryFullAdapter;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;
import ru.jalvetix.mobile.presentation.dialog.PhoneNumbersDialog;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;
import ru.jalvetix.mobile.presentation.view_holders.BonusFreeServicesItemViewHolder;

public class BonusPersonalInfoFragment extends MvpFragment implements RootFragment, NoToolbar, BonusPersonalInfoView,
        BonusHistoryFullAdapter.OnAction, BonusFreeServicesItemViewHolder.Actions,
        PhoneNumbersDialog.Actions {


    /**
     * Request code passed to DialogManager in showInvitedPhoneDialog; onActivityResult resends the
     * referral link when a result under this code carries button_code 1.
     */
    public static final int BONUS_PERSONAL_INFO_FRAGMENT = 300;
    public static final int BONUS_PERSONAL_INFO_FRAGMENT_BOXES = 301;
    public static final int BONUS_PERSONAL_INFO_FRAGMENT_TRANSFER = 302;

    /**
     * Request code under which onActivityResult reads a "phoneNumber" extra and hands it to the
     * presenter.
     */
    public static final int DIALOG_FRAGMENT_REQUEST_CODE = 1;

    /**
     * Filled through the presenter binder's bind; every listener and view callback below
     * dereferences it.
     */
    @InjectPresenter
    public BonusPersonalInfoPresenter presenter;

    public View otherContent;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout stubRoot;

    //Темная карта
    public ViewGroup cardStubLogoContainer;
    public View cardStubLoading;
    public View cardStubView;

    //Светлая карта
    public ImageView cardMainBackground;
    public ImageView cardMainLogo;
    public TextView cardMainBalance;
    public TextView cardMainPoints;
    public TextView cardMainGoToUpText;
    public ProgressBar cardMainFillingBar;
    public View cardMainLevelColorView;
    public TextView cardMainBalanceActive;
    public TextView cardMainContactLevel;
    public View cardMainInfo;
    public View cardMainView;

    public View cardBackView;

    //Ошибка с загрузкой карты

    public View errorViewCard;
    public TextView messageCard;
    /**
     * Pixel radius read in onViewCreated from a dimension resource; every rounded-corner card
     * background uses it, so it must be set before setDefaultValues or setContentCard load images.
     */
    public int cornerRadius;
    public View referralLinkErrorView;
    public TextView referralErrorMessage;

    //Блок для отправки бонусов и реферальной ссылки
    public View referralLinkView;
    public TextView referralLinkTitle;
    public MaskedEditText referralLinkPhone;
    public Button referralLinkSendButton;
    public TextView referralLinkDescription;
    public View referralLinkOpenButton;
    public View referralLinkBigView;
    public View referralLoadingView;

    //Блок с бесплатными услугами
    public View freeServiceView;
    public View freeServiceLoadingView;
    public View freeServiceErrorView;
    public RecyclerViewPager freeServiceRecycler;
    public TextView freeServiceErrorMessage;
    public BonusFreeServicesAdapter freeServicesAdapter;
    public View freeServiceRepeatCallButton;
    public LinearLayout freeServicesIndicatorGroup;
    /**
     * Dot views in the order they were added, where index i is lit when the pager is on page i;
     * null until the first non-empty free-services list arrives.
     */
    public ArrayList<View> freeServicesPageIndicators;

    //Блок с историей бонусных операций
    public View bonusHistoryView;
    public View bonusHistoryAll;
    public View bonusHistoryErrorView;
    public View bonusHistoryLoading;
    public View bonusHistoryErrorButton;
    public TextView bonusHistoryErrorMessage;
    public RecyclerView bonusHistoryRecycler;
    public BonusHistoryFullAdapter bonusHistoryAdapter;

    /**
     * Either "contactbook" or "manually", chosen when the send button is pressed and passed to the
     * phone-entry analytics event.
     */
    public String wayOfPhoneTyping;
    /**
     * Set to true by setPhoneNumber after it fills the field, and cleared by any focus change on
     * the phone field.
     */
    public Boolean isPhoneSelectedFromContacts = false;
    /**
     * Number last written by setPhoneNumber; the send handler compares the field text with it, so
     * editing a picked number makes the send count as manual entry.
     */
    public String currentPhoneNumber = null;
    /**
     * Flip animator pair: setRightOut animates the side being hidden and setLeftIn the side being
     * shown, and the end of setLeftIn calls presenter.onEndAnimation.
     */
    public AnimatorSet setRightOut;
    public AnimatorSet setLeftIn;

    /**
     * An empty arguments bundle is set first because setMenuItemId writes into getArguments() and
     * does nothing when it is null.
     */
    public static Fragment getInstance(final int menuItemId) {
        BonusPersonalInfoFragment fragment = new BonusPersonalInfoFragment();
        fragment.setArguments(new Bundle());
        fragment.setMenuItemId(menuItemId);
        return fragment;
    }

    /**
     * Gives both card faces the same camera distance from a dimension resource, which changes how
     * strongly perspective distorts their 3D rotation.
     */
    private void changeCameraDistance() {
        float scale = getResources().getDimension(R.dimen.bonus_service_card_camera_distance);
        cardMainView.setCameraDistance(scale);
        cardBackView.setCameraDistance(scale);
    }

    /**
     * An empty list shows the message view with the no-history text and no retry button, while a
     * non-empty list fills the adapter and shows the recycler. The link to the full history is
     * hidden only when the list is empty.
     */
    private void checkHistoryContent(List<BonusHistoryItem> bonusEventOperations) {
        if (bonusEventOperations.isEmpty()) {
            bonusHistoryErrorButton.setVisibility(View.GONE);
            bonusHistoryErrorView.setVisibility(View.VISIBLE);
            bonusHistoryErrorMessage.setText(R.string.bonus_program_no_history);
        } else {
            bonusHistoryAdapter.setData(bonusEventOperations);
            bonusHistoryRecycler.setVisibility(View.VISIBLE);
        }
        bonusHistoryAll.setVisibility(bonusEventOperations.size() == 0? View.GONE: View.VISIBLE);
    }

    /**
     * Enables sending only when getText(true) has exactly 10 characters, so 9 or 11 leave it
     * disabled; the null checks cover calls made before the referral views were found.
     */
    private void checkSendReferralButton() {
        if (referralLinkSendButton == null || referralLinkPhone == null) {
            return;
        }
        referralLinkSendButton.setEnabled(referralLinkPhone.getText(true).toString().length() == 10);
    }

    /**
     * Lights only the dot whose index equals the page position: for example, position 2 of 4
     * enables index 2 and disables 0, 1 and 3. Does nothing until initIndicators has built the
     * list.
     */
    private void checkedIndicator(int position) {
        if (freeServicesPageIndicators != null) {
            for (int i = freeServicesPageIndicators.size() - 1; i >= 0; i--) {
                freeServicesPageIndicators.get(i).setEnabled(position == i);
            }
        }
    }

    private void initAllCardView(View rootView) {
        initCardStub(rootView);
        initCardFrontSide(rootView);
        initCardBackSide(rootView);
    }

    private void initBonusHistoryListeners() {
        bonusHistoryAll.setOnClickListener(v -> {
            yandexAnalytics.onEvent(AnalyticsEvents.bonuses_history);
            openHistory();
        });
        // Retry in the history error view reloads only the history block.
        bonusHistoryErrorButton.setOnClickListener(v -> presenter.loadBonusHistory());
    }

    private void initBonusHistoryView(View rootView) {
        bonusHistoryView = rootView.findViewById(R.id.bonus_program_history);
        bonusHistoryAll = bonusHistoryView.findViewById(R.id.clickable_view);
        bonusHistoryRecycler = bonusHistoryView.findViewById(R.id.recycler_view);
        bonusHistoryLoading = bonusHistoryView.findViewById(R.id.loading_view);
        bonusHistoryErrorView = bonusHistoryView.findViewById(R.id.message_view);
        bonusHistoryErrorMessage = bonusHistoryErrorView.findViewById(R.id.message);
        bonusHistoryErrorButton = bonusHistoryErrorView.findViewById(R.id.button_view);
    }

    private void initCardBackSide(View rootView) {
        cardBackView = rootView.findViewById(R.id.card_back);
    }

    private void initCardFrontSide(View rootView) {
        cardMainView = rootView.findViewById(R.id.card_bonus_main);
        cardMainBackground = cardMainView.findViewById(R.id.image);
        cardMainLogo = cardMainView.findViewById(R.id.logo);
        cardMainBalance = cardMainView.findViewById(R.id.balance);
        cardMainPoints = cardMainView.findViewById(R.id.balance_points);
        cardMainGoToUpText = cardMainView.findViewById(R.id.to_go_up_text);
        cardMainFillingBar = cardMainView.findViewById(R.id.progress_bar);
        cardMainLevelColorView = cardMainView.findViewById(R.id.level_color);
        cardMainBalanceActive = cardMainView.findViewById(R.id.balance_active);
        cardMainContactLevel = cardMainView.findViewById(R.id.contact_level);
        cardMainInfo = cardMainView.findViewById(R.id.info);
    }

    private void initCardListeners() {
        // The retry button sits inside errorViewCard, so initMainErrorView must have run before
        // this.
        errorViewCard.findViewById(R.id.button_view).setOnClickListener(v -> presenter.loadPersonalInfo());
        // Opens the status screen with the presenter's current to-go-up value and card status,
        // read at click time.
        cardMainInfo.setOnClickListener(v -> {
            yandexAnalytics.onEvent(AnalyticsEvents.b_card_statushelper);
            ActivityHelper.startFragment(getActivity(), BonusStatusCardFragment.getInstance(
                    presenter.getToGoUpValue(), presenter.getCardStatus()));
        });
    }

    private void initCardStub(View rootView) {
        cardStubView = rootView.findViewById(R.id.card_stub);
        cardStubLoading = rootView.findViewById(R.id.loading_view_stub_loading);
        cardStubLogoContainer = cardStubView.findViewById(R.id.transitions_container);
    }

    private void initFreeServiceListeners() {
        // Each page change re-lights the dot that matches the new page.
        freeServiceRecycler.addOnPageChangedListener((previousPosition, newPosition) -> checkedIndicator(newPosition));
        freeServiceRepeatCallButton.setOnClickListener(v -> presenter.loadBonusServices());
    }

    private void initFreeServiceView(View rootView) {
        freeServiceView = rootView.findViewById(R.id.bonus_program_free_service);
        freeServicesIndicatorGroup = freeServiceView.findViewById(R.id.slider_position);
        freeServiceRecycler = freeServiceView.findViewById(R.id.recycler_view);
        freeServiceLoadingView = freeServiceView.findViewById(R.id.loading_view);
        freeServiceErrorView = freeServiceView.findViewById(R.id.message_view);
        freeServiceErrorMessage = freeServiceErrorView.findViewById(R.id.message);
        freeServiceRepeatCallButton = freeServiceErrorView.findViewById(R.id.button_view);
        // This fragment is handed to the adapter, and it implements
        // BonusFreeServicesItemViewHolder.Actions, whose enroll click is forwarded to the
        // presenter.
        freeServicesAdapter = new BonusFreeServicesAdapter(getLayoutInflater(), this);
        freeServiceRecycler.setAdapter(freeServicesAdapter);
        // A horizontal layout lets the RecyclerViewPager page sideways through the services.
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.HORIZONTAL, false);
        freeServiceRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Rebuilds the dot row for itemCount pages. Old dots are removed, and a fresh list replaces
     * the old one. One page gives an empty list and no dots. Two or more pages give one dot each,
     * with the first lit. The loop counts down but only appends, so list index 0 is the first dot
     * in the row: 3 pages give dots 0, 1 and 2, with 0 lit.
     */
    private void initIndicators(int itemCount) {
        if (freeServicesPageIndicators != null) {
            freeServicesIndicatorGroup.removeAllViews();
        }

        freeServicesPageIndicators = new ArrayList<>(itemCount);

        if (itemCount > 1) {
            for (int i = itemCount - 1; i >= 0; i--) {
                View indicatorLayout = getLayoutInflater().inflate(R.layout.item_indicator, freeServicesIndicatorGroup, false);
                View circle = indicatorLayout.findViewById(R.id.indicator);

                freeServicesIndicatorGroup.addView(indicatorLayout);
                freeServicesPageIndicators.add(circle);
                // Each dot starts disabled, because the enabled state marks the current page. It
                // is scaled 1.5 times and given the material_8 dimension as its margin on every
                // side.
                circle.setEnabled(false);
                circle.setScaleX(1.5f);
                circle.setScaleY(1.5f);
                int margin = (int) getResources().getDimension(R.dimen.material_8);
                ((LinearLayout.LayoutParams) circle.getLayoutParams()).setMargins(margin, margin, margin, margin);

            }
            freeServicesPageIndicators.get(0).setEnabled(true);
        }
    }

    /**
     * Needs initViews to have run: every listener targets fields found there, and setLeftIn comes
     * from loadAnimations.
     */
    private void initListeners(View rootView) {
        initCardListeners();
        initReferralLinkListeners();
        initFreeServiceListeners();
        initBonusHistoryListeners();

        refreshLayout.setOnRefreshListener(() ->
                presenter.onRefresh()
        );
        // The phone-book button asks for contact permissions first and opens the picker only if
        // one is granted.
        rootView.findViewById(R.id.bonus_program_link_take_phone).setOnClickListener(v -> startPhoneBook());
        rootView.findViewById(R.id.bonus_program_about).setOnClickListener(v -> {
            yandexAnalytics.onEvent(AnalyticsEvents.bonuses_whatis);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bonus.example/")));
        });
        rootView.findViewById(R.id.bonus_program_stub_text_2).setOnClickListener(v -> ActivityHelper.startBradetroChatActivity(getActivity()));

        // Added once here rather than in flipCard, so each flip calls presenter.onEndAnimation
        // once, when the incoming side finishes, instead of stacking listeners.
        setLeftIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.onEndAnimation();
            }
        });
    }

    private void initMainErrorView(View rootView) {
        errorViewCard = rootView.findViewById(R.id.bonus_program_card_error);
        messageCard = errorViewCard.findViewById(R.id.message);
    }

    private void initPhoneMask() {
        // The mask text comes from a string resource, '_' fills the positions not yet typed, and
        // the cursor starts at index 4.
        referralLinkPhone.setMask(ResourceHelper.getStringFromRes(R.string.phone_mask));
        referralLinkPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        referralLinkPhone.setPlaceholder('_');
        referralLinkPhone.setSelection(4);
    }

    private void initReferralLinkListeners() {
        referralLinkErrorView.findViewById(R.id.button_view).setOnClickListener(v -> presenter.loadReferralLink());
        referralLinkOpenButton.setOnClickListener(v -> {
            yandexAnalytics.onEvent(AnalyticsEvents.giveagift);
            presenter.increaseReferralLinkView();
        });

        referralLinkSendButton.setOnClickListener(v -> {
            // Counts as chosen from contacts only while the flag is still set and the text equals
            // the picked number; a focus change or an edit turns it into "manually".
            if (isPhoneSelectedFromContacts && referralLinkPhone.getText(true).toString().equals(currentPhoneNumber)) {
                wayOfPhoneTyping = "contactbook";
            } else wayOfPhoneTyping = "manually";
            yandexAnalytics.onEvent(AnalyticsEvents.giveagift_send);
            yandexAnalytics.onEventWithParameters(AnalyticsEvents.giveagift_enterphone,
                    OrderInitHelper.getEventPhone(wayOfPhoneTyping));
            // The presenter gets the same getText(true) text that checkSendReferralButton checks
            // for 10 characters.
            presenter.onSendReferralLinkClick(referralLinkPhone.getText(true).toString());
        });

        // Focus gained or lost both clear the contacts flag, and only setPhoneNumber sets it
        // again.
        referralLinkPhone.setOnFocusChangeListener(((v, hasFocus) -> isPhoneSelectedFromContacts = false));
        // Every text change is sent to the presenter for validation.
        referralLinkPhone.setOnTextChangeListener(s -> presenter.validatePhoneNumber(s));
    }

    private void initReferralLinkView(View rootView) {
        View rootLayout = rootView.findViewById(R.id.bonus_program_send_friend_include);
        referralLinkView = rootLayout.findViewById(R.id.referal_content);
        referralLinkTitle = rootLayout.findViewById(R.id.referal_title);
        referralLinkPhone = rootLayout.findViewById(R.id.bonus_program_send_friend_phone_edit);
        referralLinkSendButton = rootLayout.findViewById(R.id.bonus_program_send_gift_to_friend);
        referralLinkDescription = rootLayout.findViewById(R.id.bonus_program_send_to_friend_bottom_text);
        referralLinkOpenButton = rootLayout.findViewById(R.id.bonus_program_open);
        referralLinkBigView = rootLayout.findViewById(R.id.big_size);
        referralLinkErrorView = rootLayout.findViewById(R.id.message_view);
        referralErrorMessage = referralLinkErrorView.findViewById(R.id.message);
        referralLoadingView = rootLayout.findViewById(R.id.loading_view);
    }

    /**
     * Order matters: initPhoneMask needs referralLinkPhone from initReferralLinkView, and
     * changeCameraDistance needs both card faces from initAllCardView.
     */
    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        stubRoot = rootView.findViewById(R.id.bonus_program_stub);
        otherContent = rootView.findViewById(R.id.bonus_program_personal_info_scroll);
        initAllCardView(rootView);
        initMainErrorView(rootView);
        initReferralLinkView(rootView);
        initFreeServiceView(rootView);
        initBonusHistoryView(rootView);
        initPhoneMask();
        loadAnimations();
        changeCameraDistance();

        // This fragment is passed as the adapter's OnAction handler, so item clicks reach
        // onBonusHistoryItemClick.
        bonusHistoryAdapter = new BonusHistoryFullAdapter(this, false);
        bonusHistoryRecycler.setAdapter(bonusHistoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.VERTICAL, false);
        bonusHistoryRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Each call inflates a new pair of animators; both resources must have a set at the root for
     * the AnimatorSet casts. Targets are assigned only when flipCard runs.
     */
    private void loadAnimations() {
        setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.out_animation);
        setLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.in_animation);
    }

    /**
     * Adds up the non-null counts and reports the total as a profile attribute: counts 2, null and
     * 3 give 5. Only setFreeServicesContent calls this, and only for a non-empty list.
     */
    private void numberOfFreeServices(List<BonusFreeServices> bonusFreeServices) {
        Integer numberServices = 0;
        for (BonusFreeServices service: bonusFreeServices){
            if (service.getCount() != null){
                numberServices = numberServices + service.getCount();
            }
        }
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.freebie_services, numberServices.intValue());
    }

    private void openHistory() {
        ActivityHelper.startFragment(getActivity(), BonusHistoryFragment.getInstance());
    }

    /**
     * Loads the drawable sized to fit and center-cropped, with corners rounded by cornerRadius and
     * a zero margin.
     */
    private void setCardMainBackground(@DrawableRes int backgroundId) {
        Picasso.get().load(backgroundId)
                .fit().centerCrop()
                .transform(new RoundedCornersTransformation(cornerRadius, 0))
                .into(cardMainBackground);
    }

    /**
     * An empty list shows the no-free-services message without a retry button and hides the pager
     * and dots; the adapter and indicators from an earlier load stay as they were. A non-empty
     * list reports the count, fills the adapter and rebuilds the dots from the adapter's item
     * count.
     */
    private void setFreeServicesContent(List<BonusFreeServices> freeServices) {
        boolean isEmpty = freeServices.isEmpty();
        if (isEmpty) {
            freeServiceErrorMessage.setText(R.string.bonus_program_no_free_services);
            freeServiceRepeatCallButton.setVisibility(View.GONE);
        } else {
            numberOfFreeServices(freeServices);
            freeServicesAdapter.setData(freeServices);
            initIndicators(freeServicesAdapter.getItemCount());
        }
        freeServiceRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        freeServiceErrorView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        freeServicesIndicatorGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void startLogoAnimate(final boolean isVisible) {
        // Posted to the container's message queue so it runs later on the UI thread. It switches
        // the logo area to scene 1 when showing, almost at once in 10 ms, or to scene 2 when
        // hiding, over 300 ms, fading and moving bounds together.
        cardStubLogoContainer.post(() -> TransitionManager.go(Scene.getSceneForLayout(cardStubLogoContainer,
                isVisible ? R.layout.bonus_scene_1 : R.layout.bonus_scene_2, getContext()),
                new TransitionSet()
                        .addTransition(new Fade())
                        .addTransition(new ChangeBounds())
                        .setOrdering(TransitionSet.ORDERING_TOGETHER)
                        .setDuration(isVisible ? 10L : 300L)
                        .setInterpolator(new AccelerateInterpolator())));

    }

    private void startPhoneBook() {
        // Если переданный контекст не нулл - то начинаем запрашивать разрешения на использование книги
        if (getContext() != null) {
            // Requests both permissions one by one; any(granted) gives true if at least one was
            // granted, and only then does the phone book open, so refusing both does nothing.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions
                    .requestEach(
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS)
                    .any(permission -> permission.granted)
                    .subscribe(isGranted -> {
                        if (isGranted) {
                            ActivityHelper.startPhoneBook(this);
                        }
                    });
        }
    }

    /**
     * isFront true hides the front with the out animation and shows the back with the in
     * animation; false does the reverse. Both sets start together.
     */
    @Override
    public void flipCard(boolean isFront) {
        if (isFront) {
            setRightOut.setTarget(cardMainView);
            setLeftIn.setTarget(cardBackView);
        } else {
            setRightOut.setTarget(cardBackView);
            setLeftIn.setTarget(cardMainView);
        }
        setRightOut.start();
        setLeftIn.start();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bonus_personal_info;
    }

    /**
     * Gives -1 when there are no arguments or the key was never written.
     */
    @Override
    public int getMenuItemId() {
        return getArguments() != null ? getArguments().getInt("menu_item_id", -1) : -1;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void hideCardBack() {
        cardBackView.setAlpha(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request codes not listed here are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Номер выбран из телефонной книги
                case RequestCode.PICK_CONTACT:
                    // The whole list of numbers goes to the presenter; the single number from the
                    // dialog uses the String overload instead.
                    ArrayList<String> telNumbers = FitHelper.takePhoneNumberFromContacts(this, data);
                    presenter.setPhoneNumber(telNumbers);
                    break;
                case DIALOG_FRAGMENT_REQUEST_CODE:
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    presenter.setPhoneNumber(phoneNumber);
                    break;
                case BONUS_PERSONAL_INFO_FRAGMENT: {
                    // Only button_code 1 resends the referral link; any other value, or a missing
                    // extra that reads as 0, does nothing.
                    int result = data.getIntExtra("button_code", 0);
                    if (result == 1){
                        presenter.sendReferenceLink();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBonusHistoryItemClick(String itemId) {
        openHistory();
    }

    @Override
    public void onFreeServicesEnrollClick(Integer id) {
        presenter.onFreeServicesEnrollClick(id);
    }

    @Override
    public void onPhoneClick(String phoneNumber) {
        presenter.setPhoneNumber(phoneNumber);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        cornerRadius = (int) getResources().getDimension(R.dimen.bonus_service_corner_radius);
        initViews(rootView);
        initListeners(rootView);
    }

    @Override
    public void openSmsSending(String message, String phoneNumber) {
        // Builds an smsto: URI with "+7" before the number, adds the message as the sms_body
        // extra, and clears the phone field once the SMS intent has started.
        Uri uri = Uri.parse("smsto:+7" + phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", message);
        startActivity(smsIntent);
        referralLinkPhone.setText("");
    }

    @Override
    public void setCardBackAllViewClickable(boolean isClickable) {

    }

    @Override
    public void setCardError(String message) {
        messageCard.setText(message);
    }

    @Override
    public void setCardErrorVisibility(boolean isVisible) {
        errorViewCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCardFrontVisibility(boolean isVisible) {
        // Alpha is changed instead of visibility, so the front keeps its place in the layout.
        cardMainView.setAlpha(isVisible ? 1 : 0);
    }

    @Override
    public void setCardMainAllViewClickable(boolean isClickable) {
        cardMainInfo.setClickable(isClickable);
    }

    @Override
    public void setCardMainRotation() {
        cardMainView.setRotationY(0);
    }

    @Override
    public void setCardStubLoadingVisibility(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        cardStubLoading.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setCardStubVisibility(boolean isVisible) {
        cardStubView.clearAnimation();
        cardStubView.animate().cancel();
        // The alpha checks stop a repeated call from restarting an animation that already reached
        // its target state. animate().cancel() stops any unfinished earlier fade first.
        if (isVisible && cardStubView.getAlpha() < 1) {
            startLogoAnimate(true);
            cardStubView.setAlpha(1);
        } else if (!isVisible && cardStubView.getAlpha() > 0) {
            startLogoAnimate(false);
            cardStubView.animate()
                    .alpha(0f)
                    .setStartDelay(300)
                    .setDuration(300)
                    .start();
        }
    }

    @Override
    public void setContentCard(int points, int activeBalance, String contactLevel, int toGoUp, String toGoUpText, String cardStatus) {
        CardLevelResources resources = new CardLevelResources(cardStatus);
        boolean isUser = resources.isStatusIsUser();

        int balanceColor = resources.getBalanceColor();

        cardMainLevelColorView.setBackgroundResource(resources.getLevelColor());
        cardMainLogo.setImageResource(resources.getLogoId());
        setCardMainBackground(isUser ? R.drawable.bp_card_fon : resources.getBackgroundId());

        cardMainPoints.setText(getResources().getQuantityString(R.plurals.bonus_end, points));
        cardMainBalanceActive.setText(getString(R.string.active_balance, activeBalance));
        // Points are reported to analytics each time the card content is set.
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.bonuce_count, points);
        cardMainBalance.setText(String.valueOf(points));
        cardMainContactLevel.setText(contactLevel);
        cardMainBalance.setTextColor(balanceColor);
        cardMainPoints.setTextColor(balanceColor);

        cardMainBalanceActive.setVisibility(points != activeBalance ? View.VISIBLE : View.GONE);
        cardMainFillingBar.setVisibility(isUser && toGoUp < 100 ? View.VISIBLE : View.GONE);
        cardMainGoToUpText.setVisibility(isUser ? View.VISIBLE : View.INVISIBLE);

        if (isUser) {
            cardMainGoToUpText.setText(toGoUpText);
            cardMainFillingBar.setProgress(toGoUp);
        }
    }

    @Override
    public void setDefaultValues() {

        ImageView imageBack = cardStubView.findViewById(R.id.card_background);
        ImageView imageBacksideBack = cardBackView.findViewById(R.id.background_back);
        for (ImageView image : new ImageView[]{imageBack, imageBacksideBack}) {
            Picasso.get().load(R.drawable.bp_card_fon)
                    .fit().centerCrop()
                    .transform(new RoundedCornersTransformation(cornerRadius, 0))
                    .into(image);
        }

        TextView cardButtonName = errorViewCard.findViewById(R.id.button_name);
        TextView linkButtonName = referralLinkErrorView.findViewById(R.id.button_name);
        TextView historyButtonName = bonusHistoryErrorView.findViewById(R.id.button_name);
        TextView freeButtonName = freeServiceErrorView.findViewById(R.id.button_name);
        for (TextView buttonName : new TextView[]{cardButtonName, linkButtonName, historyButtonName, freeButtonName}) {
            buttonName.setText(R.string.repeat_call);
        }

        TextView historyNameView = bonusHistoryView.findViewById(R.id.name_view);
        historyNameView.setText(R.string.bonus_program_history_of_operation);
        TextView freeNameView = freeServiceView.findViewById(R.id.name_view);
        freeNameView.setText(R.string.bonus_program_free_services);
        
        ImageView cardIcon = errorViewCard.findViewById(R.id.icon);
        ImageView linkIcon = referralLinkErrorView.findViewById(R.id.icon);
        ImageView historyIcon = bonusHistoryErrorView.findViewById(R.id.icon);
        ImageView freeServiceIcon = freeServiceErrorView.findViewById(R.id.icon);
        for (ImageView icon: new ImageView[]{cardIcon, linkIcon, historyIcon, freeServiceIcon}){
            icon.setImageResource(R.drawable.ic_repeat_24dp);
        }

        freeServiceView.findViewById(R.id.clickable_view).setVisibility(View.GONE);
    }

    @Override
    public void setMenuItemId(int menuId) {
        if (getArguments() != null) {
            getArguments().putInt("menu_item_id", menuId);
        }
    }

    @Override
    public void setNeedUpdate() {
        presenter.setNeedUpdate();
    }

    @Override
    public void setOtherContentVisibility(boolean isVisible) {
        otherContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhoneNumber(String number) {
        currentPhoneNumber = number;
        isPhoneSelectedFromContacts = true;
        referralLinkPhone.setText(number);
    }

    @Override
    public void setReferralLinkButtonEnabled(boolean enabled) {
        referralLinkSendButton.setEnabled(enabled);
    }

    @Override
    public void setRefreshLayoutRefreshing(boolean isShown) {
        refreshLayout.setRefreshing(isShown);
    }

    @Override
    public void setStubVisibility(boolean isVisible) {
        stubRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContactsDialog(List<String> numbers) {
        // Shown with the child fragment manager; this fragment implements
        // PhoneNumbersDialog.Actions, and its onPhoneClick passes the picked number to the
        // presenter.
        DialogFragment dialog = PhoneNumbersDialog.newInstance(numbers);
        dialog.show(getChildFragmentManager(), PhoneNumbersDialog.TAG);
    }

    @Override
    public void showFreeServiceError(String errorMsg) {
        freeServiceErrorMessage.setText(errorMsg);
        freeServiceRecycler.setVisibility(View.GONE);
        freeServiceLoadingView.setVisibility(View.GONE);
        freeServicesIndicatorGroup.setVisibility(View.GONE);
        freeServiceErrorView.setVisibility(View.VISIBLE);
        // Unlike the empty-list case in setFreeServicesContent, the error state shows the retry
        // button again.
        freeServiceRepeatCallButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreeServiceLoading() {
        // Goes back to the first page so that a reload starts on page 0, which matches the first
        // dot lit by initIndicators.
        freeServiceRecycler.scrollToPosition(0);
        freeServiceRecycler.setVisibility(View.GONE);
        freeServiceErrorView.setVisibility(View.GONE);
        freeServicesIndicatorGroup.setVisibility(View.GONE);
        freeServiceLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreeServices(List<BonusFreeServices> freeServices) {
        // setFreeServicesContent chooses between the list and the message, and the loading view is
        // hidden only afterwards.
        setFreeServicesContent(freeServices);
        freeServiceView.setVisibility(View.VISIBLE);
        freeServiceLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(List<BonusHistoryItem> bonusEventOperations) {
        checkHistoryContent(bonusEventOperations);
        bonusHistoryLoading.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryError(String errorMsg) {
        bonusHistoryErrorView.setVisibility(View.VISIBLE);
        bonusHistoryRecycler.setVisibility(View.GONE);
        bonusHistoryLoading.setVisibility(View.GONE);
        // The full-history link is hidden on error and is shown again only by checkHistoryContent
        // for a non-empty list.
        bonusHistoryAll.setVisibility(View.GONE);
        bonusHistoryErrorButton.setVisibility(View.VISIBLE);

        bonusHistoryErrorMessage.setText(errorMsg);
    }

    @Override
    public void showHistoryLoading() {
        // Hides only the list and the error view; the full-history link keeps whatever visibility
        // it had before.
        bonusHistoryLoading.setVisibility(View.VISIBLE);
        bonusHistoryRecycler.setVisibility(View.GONE);
        bonusHistoryErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showInvitedPhoneDialog(String errorString) {
        // Skipped when the fragment has no activity; the answer is handled in onActivityResult
        // under BONUS_PERSONAL_INFO_FRAGMENT.
        if (getActivity() == null) return;
        DialogManager.showDialogWithTwoButton(getActivity(), this, BONUS_PERSONAL_INFO_FRAGMENT, errorString,
                ResourceHelper.getStringFromRes(R.string.btn_yes),
                ResourceHelper.getStringFromRes(R.string.btn_no));
    }

    @Override
    public void showReferral(boolean isBig, String title, String textMessage) {
        referralLinkView.setVisibility(View.VISIBLE);
        referralLinkErrorView.setVisibility(View.GONE);
        referralLoadingView.setVisibility(View.GONE);
        // isBig shows the large view and hides the open button; false does the reverse.
        referralLinkBigView.setVisibility(isBig ? View.VISIBLE : View.GONE);
        referralLinkOpenButton.setVisibility(isBig ? View.GONE : View.VISIBLE);
        referralLinkTitle.setText(title);
        referralLinkDescription.setText(textMessage);

        ((View) cardMainView.getParent()).requestFocus();
        // The focus request on the card's parent just above takes focus away from the phone field
        // if it had it, which clears the contacts flag; the send button is then checked against
        // the current field text.
        checkSendReferralButton();
    }

    @Override
    public void showReferralError() {
        referralLinkView.setVisibility(View.GONE);
        referralErrorMessage.setText(R.string.failed_to_load);
        referralLinkErrorView.setVisibility(View.VISIBLE);
        referralLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showReferralLoading() {
        referralLinkView.setVisibility(View.GONE);
        referralLinkErrorView.setVisibility(View.GONE);
        referralLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startReservationFragment(ArrayList<String> data) {
        ActivityHelper.startFragment(getActivity(), ReservationFragment.getInstance(data));
    }


}

/*
 * Drives the home screen: a profile header, a horizontally paged slider of reservations with dot
 * indicators, and two vertical lists, one for recommendations and one for reminders. onViewCreated
 * wires each block's views and adapters, and creates a MainFragmentController if none exists. The
 * public setup, OnLoad and show-Message methods switch each block between loading, content and
 * message states, and each calls animate first so the change is animated. Item actions from all
 * three adapters arrive in onSmthHappened and lead to a phone call, a cancel confirmation, route
 * selection or another screen. Dialog and loader results return through onActivityResult by
 * request code, and the lat, lng and reservationTemp fields carry state across a dialog
 * round-trip.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.controllers.base_fragment_controller.MainFragmentController;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;
import ru.jalvetix.mobile.interfaces.ReservationLoader;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.RecommendationAndReminderAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.ReservationSliderAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.SelectPhotoLoading;

/**
 * Implements UniversalListener so that every adapter created here reports item actions to
 * onSmthHappened; the type argument fixes the type of the inherited controller field used
 * throughout.
 */
public class MainFragment extends NavigationFragment<MainFragmentController> implements UniversalListener, RootFragment{

    /**
     * Status codes for the reminder and recommendation blocks, read by showAlarmMessage and
     * showRecommendationMessage; EMPTY is also the default status when a loader result carries
     * none.
     */
    public static final int RELOAD = 0;
    public static final int EMPTY = 1;

    public static final int ALARM_SIZE = 2;
    /**
     * Reservation status codes for reservationShowMessage. They do not share values with RELOAD
     * and EMPTY: 0 means unauthorized here but reload for the other blocks, and 1 means reload
     * here but empty there.
     */
    public static final int RESERVATION_RELOAD = 1;
    public static final int RESERVATION_EMPTY = 2;
    public static final int RESERVATION_UNAUTHORIZED = 0;
    /**
     * Request codes for the route-choice dialog and the yes/no cancel dialog, both matched in
     * onActivityResult.
     */
    public static final int ROUTE_REQUEST_CODE = 101;
    public static final int RESERVATION_CANCEL_REQUEST = 102;
    public static final String RESERVATION_NEED_UPDATE = "reservation_need_update";

    /**
     * Header views filled by setupProfileInfo.
     */
    public TextView profileTitle;
    public TextView profileCity;
    public TextView profilePhone;
    public ImageView profilePhoto;

    /**
     * Each block has its own loading and message views; the OnLoad and show-Message methods toggle
     * them against the block's content.
     */
    public View recommendationLoading;
    public View recommendationMessageView;
    public View reminderLoading;
    public View reminderMessageView;
    public View reservationLoading;
    public View reservationMessage;

    /**
     * Coordinates saved by startRout so that the route dialog's later result can use them; reset
     * to 0 when that dialog is cancelled.
     */
    public float lat;
    public float lng;

    /**
     * Root of the delayed transitions started by animate.
     */
    public ViewGroup reservationVG;

    public RecyclerView recommendationRecycler;
    public RecyclerView remindersRecycler;
    public RecyclerViewPager reservationSlider;
    public View recommendationBlock;
    public View reservationView;
    public LinearLayout indicator;
    /**
     * One dot view per reservation page, with the same indices as the slider's positions; empty
     * when there is at most one page.
     */
    public ArrayList<View> indicators;

    /**
     * Reminders are held as plain Objects, so the reminder list can mix item types;
     * recommendations are typed.
     */
    public RecommendationAndReminderAdapter<Object> remindersAdapter;
    public RecommendationAndReminderAdapter<Recommendation> recommendationAdapter;
    public ReservationSliderAdapter reservationSliderAdapter;
    /**
     * The bundle of the reservation whose cancellation awaits confirmation; passed to the
     * controller on a yes and cleared on a cancel.
     */
    public Bundle reservationTemp;

    /**
     * Highlights the dot at position and resets every other dot. With three dots and position 1,
     * dot 1 gets the checked drawable at 1.5 scale, and dots 0 and 2 return to the plain drawable
     * at scale 1. A position outside the list resets every dot.
     */
    private void checkedIndicator(int position) {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                if (position == i){
                    indicators.get(i).setBackgroundResource(R.drawable.slider_indicator_checked_gift);
                    indicators.get(i).setScaleX(1.5f);
                    indicators.get(i).setScaleY(1.5f);
                }else{
                    indicators.get(i).setBackgroundResource(R.drawable.slider_indicator_gift);
                    indicators.get(i).setScaleX(1f);
                    indicators.get(i).setScaleY(1f);
                }
            }
        }
    }

    /**
     * The id goes into the arguments bundle through setMenuItemId, and the framework restores that
     * bundle when it re-creates the fragment, which a plain field would not survive.
     */
    public static Fragment getInstance(int menuItemId) {
        MainFragment fragment = new MainFragment();
        fragment.setMenuItemId(menuItemId);
        return fragment;
    }

    private void initAlarmBlock(View view) {
        // The reminder and recommendation blocks reuse the same child ids, so every lookup here
        // goes through the block view rather than the fragment root.
        View remidnerBlock = view.findViewById(R.id.reminders);
        remindersRecycler = remidnerBlock.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.VERTICAL, false);
        remindersRecycler.setLayoutManager(llm);
        remindersAdapter = new RecommendationAndReminderAdapter<>();
        remindersAdapter.setListener(this);
        remindersRecycler.setAdapter(remindersAdapter);
        ((TextView)remidnerBlock.findViewById(R.id.name_view)).setText(R.string.alarm);
        remidnerBlock.findViewById(R.id.clickable_view).setOnClickListener(new View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  // Logs a reminder event with the main screen as its
                                                                                  // source before opening the full reminders list.
                                                                                  yandexAnalytics.onEventWithParameters(AnalyticsEvents.remind, OrderInitHelper.getEventScreen("main"));
                                                                                  startAlarmFragment();
                                                                              }
                                                                          });

        reminderLoading = remidnerBlock.findViewById(R.id.loading_view);
        reminderMessageView = remidnerBlock.findViewById(R.id.message_view);

        // The message view starts hidden; only showAlarmMessage makes it visible.
        reminderMessageView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the dots for count pages. Old dots are removed only when a previous list exists,
     * which holds on every call after the first. With count 3, three item_indicator layouts are
     * inflated without being attached, added to the container, and the first dot is highlighted.
     * With count 0 or 1, no dots are made and the list stays empty.
     */
    private void initIndicators(int count) {
        if(indicators != null){
            indicator.removeAllViews();
        }
        indicators = new ArrayList<>();
        if(count > 1){
            for (int i=0;i< count; i++) {
                // getActivity() must be non-null here, so this needs the fragment to be attached.
                View root = getActivity().getLayoutInflater().inflate(R.layout.item_indicator, indicator, false);
                View view = root.findViewById(R.id.indicator);
                indicator.addView(root);
                indicators.add(view);
            }
            // Dot 0 starts checked because a freshly filled slider begins at its first page,
            // before any page-change callback fires.
            indicators.get(0).setBackgroundResource(R.drawable.slider_indicator_checked_gift);
            indicators.get(0).setScaleX(1.5f);
            indicators.get(0).setScaleY(1.5f);
        }
    }

    private void initProfileInfo(View view) {
        profilePhoto = view.findViewById(R.id.user_photo);
        profileTitle = view.findViewById(R.id.user_info_title);
        profilePhone = view.findViewById(R.id.user_info_number);
        profileCity = view.findViewById(R.id.user_info_city);
        // The whole header is one click target that logs a profile event and opens the user data
        // screen.
        view.findViewById(R.id.user_full_info).setOnClickListener(new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View v) {
                                                                          yandexAnalytics.onEvent(AnalyticsEvents.profile);
                                                                          ActivityHelper.startUserDataFragment(getActivity());
                                                                      }
                                                                  });
    }

    private void initRecommendationBlock(View view) {
        // Kept as a field so that hideRecommendation can hide the whole block and the load methods
        // can show it again.
        recommendationBlock = view.findViewById(R.id.recomendation);
        recommendationRecycler = recommendationBlock.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.VERTICAL, false);
        recommendationRecycler.setLayoutManager(llm);
        recommendationAdapter = new RecommendationAndReminderAdapter<>();
        recommendationAdapter.setListener(this);
        recommendationRecycler.setAdapter(recommendationAdapter);
        ((TextView)recommendationBlock.findViewById(R.id.name_view)).setText(R.string.header_recommendations);
        recommendationBlock.findViewById(R.id.clickable_view).setOnClickListener(new View.OnClickListener() {
                                                                                     @Override
                                                                                     public void onClick(View v) {
                                                                                         startRecommendationFragment();
                                                                                     }
                                                                                 });

        recommendationLoading = recommendationBlock.findViewById(R.id.loading_view);
        recommendationMessageView = recommendationBlock.findViewById(R.id.message_view);

        // Hidden until showRecommendationMessage reveals it.
        recommendationMessageView.setVisibility(View.GONE);}

    private void initReservationButton(View view) {
       // Logs an order-init event tagged with main and common before opening the booking screen.
       view.<Button>findViewById(R.id.reservation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("main", "common"));
                startReservationFragment();
            }
        });
    }

    /**
     * Saves the bundle first, because the answer arrives later in onActivityResult under
     * RESERVATION_CANCEL_REQUEST. That answer needs the bundle to know which reservation to
     * cancel.
     */
    private void initReservationCancelDialog(Bundle bundle) {
        reservationTemp = bundle;
        DialogManager.showDialogYesNo(getActivity(), this, getResources().getString(R.string.cancel_service_confirm), RESERVATION_CANCEL_REQUEST);
    }

    private void initReservationSlider(View view) {
        reservationVG = view.findViewById(R.id.reservation_view_group);
        indicator = view.findViewById(R.id.reservation_slider_position);
        reservationView = view.findViewById(R.id.reservation_slider_view);
        reservationMessage = view.findViewById(R.id.reservation_message);
        reservationLoading = view.findViewById(R.id.reservation_loading);
        reservationSlider = view.findViewById(R.id.recycler_reservation);
        // Horizontal layout, so each reservation is one page of the pager.
        LinearLayoutManager llm = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.HORIZONTAL, false);
        reservationSlider.setLayoutManager(llm);
        reservationSliderAdapter = new ReservationSliderAdapter();
        reservationSliderAdapter.setListener(this);
        reservationSlider.setAdapter(reservationSliderAdapter);
        reservationSlider.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Keeps the highlighted dot in step with the page now shown; oldPosition is not
                // needed because checkedIndicator resets every other dot.
                checkedIndicator(newPosition);
            }
        });
    }

    private void startAlarmEditFragment(long reminderId) {
        // -1 is the default that onSmthHappened reads when the bundle has no alarm_id, so a
        // missing id opens nothing.
        if(reminderId > -1)
            ActivityHelper.startFragmentAlarmEditAndCreate(getActivity(), reminderId);
    }

    private void startAlarmFragment() {
        ActivityHelper.startFragmentAllAlarmNavigation(getActivity());
    }

    private void startAlarmMileageFragment(String mileage) {
        // Null is likewise the default in onSmthHappened when no mileage string was sent.
        if (mileage != null)
            ActivityHelper.startFragmentOpenAlarmMileage(getActivity(), mileage);
    }

    private void startLoginActivity() {
        // The login button may be tapped after the fragment is detached; then nothing is started.
        if (getActivity() != null)
            ActivityHelper.startAuthorizationActivity(getActivity());
    }

    private void startNotificationFragment() {
        ActivityHelper.startFragmentUserMessage(getActivity());
    }

    private void startRecommendationFragment() {
        // Both the recommendation header and the recommendation list item lead here, so the event
        // is logged in one place.
        yandexAnalytics.onEventWithParameters(AnalyticsEvents.recommend, OrderInitHelper.getEventScreen("main"));
        ActivityHelper.startFragmentRecommendationsNavigation(getActivity());
    }

    private void startReservationFragment() {
        ActivityHelper.startFragmentEntryToServiceNew(getActivity());
    }

    /**
     * Saves the coordinates and shows a dialog with three route options. Making this fragment the
     * target with ROUTE_REQUEST_CODE sends the chosen index back to onActivityResult, which uses
     * the saved lat and lng.
     */
    private void startRout(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
        SelectPhotoLoading selectPhotoLoading = (SelectPhotoLoading) ParentDialogFragment.instance(new SelectPhotoLoading(),
                getResources().getString(R.string.select_map), R.layout.select_loading_photo_dialog, 2, "");
        // The order of these three strings sets the index that the dialog returns and that
        // FitHelper.openAppForPath receives.
        selectPhotoLoading.setList(new ArrayList<>(Arrays.asList(getResources().getString(R.string.path_by_google),
                getResources().getString(R.string.path_by_yandex), getResources().getString(R.string.path_by_yandex_map))));
        selectPhotoLoading.setTargetFragment(this, ROUTE_REQUEST_CODE);
        selectPhotoLoading.show(getFragmentManager(), "dialog");
    }

    /**
     * While loading, the spinner shows and the list hides; once done, the list shows and the
     * spinner hides. The message view is hidden in both cases.
     */
    public void alarmsOnLoad(boolean isLoading) {
        animate();
        reminderLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        remindersRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        reminderMessageView.setVisibility(View.GONE);
    }

    /**
     * Must run before a batch of visibility changes: the transition records the current layout
     * under reservationVG and animates to the changes made in the same frame. Children of the
     * three lists are excluded, so their item views are not animated along with the block.
     */
    public void animate() {
        TransitionManager.beginDelayedTransition(reservationVG, new AutoTransition()
                .excludeChildren(recommendationRecycler, true)
                .excludeChildren(remindersRecycler, true)
                .excludeChildren(reservationSlider, true));
    }

    @Override
    public int getMenuItemId() {
        // Reads what setMenuItemId stored; -1 when no arguments were ever set.
        return getArguments() != null ? getArguments().getInt("menu_item_id") : -1;
    }

    /**
     * Stays hidden until recommendationOnLoad or showRecommendationMessage makes it visible again.
     */
    public void hideRecommendation() {
        recommendationBlock.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The loader codes are the REQUEST_CODE constants of the loader interfaces, the same
            // ones their senders use.
            switch (requestCode) {
                case AlarmsLoader.REQUEST_CODE:
                    if(controller != null) {
                        // A result without a status extra is treated as EMPTY.
                        controller.setupAlarms(data.getIntExtra("alarm.loader.status", EMPTY));
                    }
                    break;
                case ROUTE_REQUEST_CODE:
                    // The index of the chosen row, or -1 if absent, picks which app FitHelper
                    // opens with the coordinates saved in startRout.
                    int action = data.getIntExtra(SelectPhotoLoading.LOADING_PHOTO, -1);
                    FitHelper.openAppForPath(getActivity(), getFragmentManager(), action, lat, lng);
                    break;
                case ReservationLoader.REQUEST_CODE:
                    // A missing status becomes -1. The message carried in the result is shown even
                    // when no controller exists.
                    if (controller != null)
                        controller.setupReservation(data.getIntExtra("reservation.loader.status", -1));
                    showMessage(data.getStringExtra("reservation.loader.message"));
                    break;
                case RecommendationsLoader.REQUEST_CODE:
                    if (controller != null)
                        controller.setupRecommendation(data.getIntExtra("alarm.loader.status", EMPTY));
                    break;
                case RESERVATION_CANCEL_REQUEST:
                    // Only button code 1 from the yes/no dialog cancels the reservation, using the
                    // bundle that initReservationCancelDialog saved.
                    if (controller != null && data.getIntExtra("button_code", -1) == 1){
                        yandexAnalytics.onEvent(AnalyticsEvents.order_cancel);
                        controller.cancelReservation(reservationTemp);
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, the state held for the dialog is dropped: either the pending reservation
            // bundle or the saved coordinates.
            switch (requestCode) {
                case RESERVATION_CANCEL_REQUEST:
                    reservationTemp = null;
                    break;
                case ROUTE_REQUEST_CODE:
                    lat = 0f;
                    lng = 0f;
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_fragment_menu, menu);
        // The item has a custom action view, so its click listener is set on that view.
        final MenuItem item = menu.findItem(R.id.reminders);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yandexAnalytics.onEvent(AnalyticsEvents.msg);
                startNotificationFragment();
            }
        });
        // Counts the unread messages and updates the badge on the main thread. The count appears
        // when it is above zero, and the badge is hidden at zero.
        FitApp.getRealmHelper().getCountNotReadMessages().observeOn(AndroidSchedulers.mainThread()).subscribe((Long integer, Throwable error) -> {
            TextView textView = item.getActionView().findViewById(R.id.actionbar_notifcation_textview);
            textView.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
            textView.setText(String.valueOf(integer));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the base view creation; the views are wired in onViewCreated instead.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //обновляем резерв при каждом отображении экрана на всякий случай
        if(getActivity() != null && FitHelper.openGarage){
            // openGarage is a one-shot flag: it is cleared before the user data screen opens, so
            // the redirect happens once per setting.
            FitHelper.openGarage = false;
            ActivityHelper.startUserDataFragment(getActivity());
        }
        // Needs the controller that onViewCreated creates when none exists.
        controller.loadReservation();
        // refreshMainFragment is set back to -1 once the reload has been requested.
        FitHelper.refreshMainFragment = -1;
    }

    @Override
    public void onSmthHappened(int code, Bundle bundle) {
        // Routes adapter actions by code and then by the action_type in the bundle; unknown codes
        // and types do nothing. Under code 1, types 0 to 2 dial the reservation phone, ask to
        // confirm a cancel, or start route selection. Under code 3, they open recommendations,
        // edit a reminder by numeric id, or open a mileage reminder by string id.
        switch (code) {
            case 1:
                switch (bundle.getInt("action_type", -1)) {
                    case 0:
                        ActivityHelper.doCall(bundle.getString("reservation_phone_number"), getActivity());
                        break;
                    case 1:
                        // The cancel is not done here; it waits for the yes/no dialog's result.
                        initReservationCancelDialog(bundle);
                        break;
                    case 2:
                        startRout(bundle.getFloat("lat"), bundle.getFloat("lng"));
                        break;
                }
                break;
            case 3:
                switch (bundle.getInt("action_type", -1)) {
                    case 0:
                        startRecommendationFragment();
                        break;
                    case 1:
                        startAlarmEditFragment(bundle.getLong("alarm_id", -1));
                        break;
                    case 2:
                        // Here alarm_id is read as a string, unlike the long read for action type
                        // 1.
                        startAlarmMileageFragment(bundle.getString("alarm_id", null));
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState, View view) {
        //стартовые установки
        initProfileInfo(view);
        initReservationSlider(view);
        initReservationButton(view);
        initRecommendationBlock(view);
        initAlarmBlock(view);
        // Creates the controller only when none exists, so an existing one is kept when the view
        // is re-created.
        if(controller == null)
            controller = new MainFragmentController(hawkHelper);
    }

    /**
     * Also makes the block visible again, which undoes hideRecommendation.
     */
    public void recommendationOnLoad(boolean isLoading) {
        animate();
        recommendationBlock.setVisibility(View.VISIBLE);
        recommendationLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recommendationRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        recommendationMessageView.setVisibility(View.GONE);
    }

    /**
     * Toggles the whole slider view rather than a list, and hides the message panel whether
     * loading or not.
     */
    public void reservationOnLoad(boolean isLoading) {
        animate();
        reservationView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        reservationLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        reservationMessage.setVisibility(View.GONE);
    }

    /**
     * Shows the reservation message panel for a status. RESERVATION_RELOAD and RESERVATION_EMPTY
     * show a text and a retry button that forces a reload; RESERVATION_UNAUTHORIZED shows a login
     * button. Each case also records login and logout profile attributes, and unauthorized sets
     * them to false and true. Other codes only record attributes and leave the panel's views as
     * they were.
     */
    public void reservationShowMessage(int message) {
        animate();
        reservationLoading.setVisibility(View.GONE);
        reservationView.setVisibility(View.GONE);
        reservationMessage.setVisibility(View.VISIBLE);
        TextView messageText = reservationMessage.findViewById(R.id.message);
        TextView buttonName = reservationMessage.findViewById(R.id.button_name);
        ImageView icon = reservationMessage.findViewById(R.id.icon);
        View buttonView = reservationMessage.findViewById(R.id.button_view);

        switch (message) {
            case RESERVATION_RELOAD:
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.failed_to_load_reservation);
                buttonView.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                // The listener is replaced on every call, so the button always carries the action
                // of the latest status.
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.loadReservationRequired();
                    }
                });
                break;
            case RESERVATION_EMPTY:
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.login, true);
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.logout, false);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.you_havnt_reservation);
                buttonView.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                buttonView.setOnClickListener(v -> controller.loadReservationRequired());
            default:
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.login, true);
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.logout, false);
                break;
            case RESERVATION_UNAUTHORIZED:
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.login, false);
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.logout, true);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.authorized_to_see_reservation);
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLoginActivity();
                    }
                });
                icon.setImageResource(R.drawable.ic_login_24dp);
                buttonName.setText(R.string.user_info_title_no_token);
                break;
        }
    }

    @Override
    public void setMenuItemId(int menuItemId) {
        if(getArguments() == null){
            setArguments(new Bundle());
        }
        // Creates the arguments bundle on demand; getInstance calls this on a fragment that is not
        // yet added.
        getArguments().putInt("menu_item_id", menuItemId);
    }

    /**
     * Does nothing until initReservationSlider has run. For two services, two dots are built and
     * the container is shown. For one or none it becomes INVISIBLE, which keeps its space in the
     * layout, unlike GONE.
     */
    public void setUpReservationSlider(@NonNull List<Service> serviceList) {
        if (reservationSlider != null) {
            reservationOnLoad(false);
            // The adapter is refreshed before the dots are rebuilt, so the dot count matches the
            // pages just set.
            reservationSliderAdapter.setItems(serviceList);
            reservationSliderAdapter.notifyDataSetChanged();
            initIndicators(serviceList.size());
            if(serviceList.size() > 1)
                indicator.setVisibility(View.VISIBLE);
            else
                indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves the loading state before handing the list to the adapter and refreshing it.
     */
    public void setupAlarms(List<Object> alarms) {
        alarmsOnLoad(false);
        remindersAdapter.setItems(alarms);
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * When logged out, the photo and phone are hidden and keep their old content, while the name
     * and city are still set. The photo loads only while the fragment is added; fit() waits until
     * the view has a size, and the image is cropped to a circle.
     */
    public void setupProfileInfo(boolean isLogin, String photo, String name, String phone, String city) {
        profilePhoto.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        profilePhone.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            if(photo != null && isAdded())
                Picasso.get().load(photo).fit().centerCrop().transform(new CropCircleTransformation()).into(profilePhoto);
            profilePhone.setText(phone);
        }
        profileTitle.setText(name);
        profileCity.setText(city);
    }

    public void setupRecommendation(List<Recommendation> recommendations) {
        recommendationOnLoad(false);
        recommendationAdapter.setItems(recommendations);
        recommendationAdapter.notifyDataSetChanged();
    }

    /**
     * RELOAD shows a text and a retry button that calls loadAlarms; EMPTY shows a text with no
     * button. Any other code reveals the panel with whatever it held before.
     */
    public void showAlarmMessage(int message) {
        animate();
        reminderLoading.setVisibility(View.GONE);
        remindersRecycler.setVisibility(View.GONE);
        reminderMessageView.setVisibility(View.VISIBLE);
        TextView messageText = reminderMessageView.findViewById(R.id.message);
        TextView buttonName = reminderMessageView.findViewById(R.id.button_name);
        ImageView icon = reminderMessageView.findViewById(R.id.icon);
        View buttonView = reminderMessageView.findViewById(R.id.button_view);
        switch (message) {
            case RELOAD:
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.failed_to_load_reminders);
                buttonView.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.loadAlarms();
                    }
                });
                break;
            case EMPTY:
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.you_havnt_active_reminders);
                buttonView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showAlarmMessage for the recommendation block, and also makes the block visible in
     * case hideRecommendation hid it.
     */
    public void showRecommendationMessage(int message) {
        animate();
        recommendationBlock.setVisibility(View.VISIBLE);
        recommendationLoading.setVisibility(View.GONE);
        recommendationRecycler.setVisibility(View.GONE);
        recommendationMessageView.setVisibility(View.VISIBLE);
        TextView messageText = recommendationMessageView.findViewById(R.id.message);
        TextView buttonName = recommendationMessageView.findViewById(R.id.button_name);
        ImageView icon = recommendationMessageView.findViewById(R.id.icon);
        View buttonView = recommendationMessageView.findViewById(R.id.button_view);
        switch (message) {
            case RELOAD:
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.failed_to_load_recommendation);
                buttonView.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries through the controller, which is expected to call
                        // recommendationOnLoad and then setupRecommendation or this method again.
                        controller.loadRecommendation();
                    }
                });
                break;
            case EMPTY:
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.you_havnt_active_recommendation);
                buttonView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_design_fragment_main;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }


}

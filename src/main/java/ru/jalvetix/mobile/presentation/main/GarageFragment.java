/*
 * Drives the garage screen: a horizontal pager of the user's cars with page dots, a floating
 * button that toggles an animated edit menu, and two list panels for recommendations and reminders
 * that switch between loading, list and message states. onViewCreated wires every view and creates
 * the GarageController only if none exists yet. The controller holds this fragment between
 * onResume and onPause, and it pushes data back through the public setup, show and onLoad methods.
 * Item clicks from the adapters arrive in onSmthHappened as an action code plus a Bundle and are
 * routed to navigation helpers. Results from started activities come back through
 * onActivityResult, which reloads the car list or hands the rest to PhotoHelper, and the carId
 * field carries the car picked for a new photo from addPhotoToCar until onImageLoad saves the
 * image.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.controllers.base_fragment_controller.GarageController;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.PhotoHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.CarSliderAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.RecommendationAndReminderAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivityWithSettingCurrent;

/**
 * Implements UniversalListener to receive item clicks from the three adapters it creates, and
 * PhotoHelper.ImageLoadListener to receive the picked image.
 */
public class GarageFragment extends NavigationFragment<GarageController>
        implements NoToolbar, UniversalListener, PhotoHelper.ImageLoadListener, RootFragment {

    /**
     * Request codes for the car data screens. In onActivityResult, add and edit reload the cars
     * only on RESULT_OK, while DELETE_CAR_REQUEST reloads them whatever the result code.
     */
    public static final int ADD_CAR_REQUEST_CODE = 102;
    public static final int EDIT_CAR_REQUEST_CODE = 101;
    public static final int DELETE_CAR_REQUEST = 103;

    /**
     * Reason codes for showRecommendationMessage and showAlarmMessage. showAlarmMessage has cases
     * only for RELOAD and EMPTY, so any other reason there shows the card with the text it last
     * had.
     */
    public static final int RELOAD = 0;
    public static final int EMPTY = 1;
    public static final int UNAUTHORIZED = 2;

    public static final int RECOMMENDATION_SIZE = 2;
    public static final int REMINDERS_SIZE = 2;

    /**
     * Extra key that startAddCarFragment puts as true on the add-car intent.
     */
    public static String NAVIGATED_FROM_GARAGE = "NAVIGATED_FROM_GARAGE";

    public FloatingActionButton fab;

    /**
     * Container for the page dots, plus one dot view per car inside it. Both are built by
     * initIndicators and restyled by checkedIndicator; indicators stays null until the first
     * initIndicators call and is empty when there is at most one car.
     */
    public LinearLayout indicator;
    public ArrayList<View> indicators;

    /**
     * Popup with the add, edit and remove buttons, and the shade behind it. Both start GONE, and
     * showHideEditMenu reads the buttons' visibility to decide whether to open or close.
     */
    public View editMenuButtons;
    public View editMenuShadow;

    public RecyclerView remindersRecycler;
    /**
     * alarmsOnLoad shows either the loading view or the recycler and always hides the message
     * view; showAlarmMessage hides both the loading view and the recycler and shows the message
     * view.
     */
    public View reminderLoading;
    public View reminderMessageView;
    public RecommendationAndReminderAdapter<Object> remindersAdapter;

    public RecyclerViewPager carSlider;
    public CarSliderAdapter carSliderAdapter;
    public RecyclerView recommendationRecycler;
    public View recommendationLoading;
    public View recommendationMessageView;

    public RecommendationAndReminderAdapter<Recommendation> recommendationAdapter;
    /**
     * Subscription for the collapsed toolbar title. initCollapse disposes it before starting each
     * new one, so only the latest request can set the text.
     */
    public Disposable headerDisposable;

    /**
     * Cleared by the first OnPageChanged call; while it is true, the change-car analytics event is
     * skipped.
     */
    public Boolean sliderFirstInited = true;

    /**
     * Car chosen for the photo being added. It is set by addPhotoToCar and read by onImageLoad
     * once the picker returns; it holds -1 when the slider bundle had no car_id.
     */
    public long carId;

    /**
     * The menu item id is stored in the arguments Bundle rather than a field, and the framework
     * restores those arguments when it recreates the fragment.
     */
    public static Fragment getInstance(int menuItemId) {
        GarageFragment result = new GarageFragment();
        result.setMenuItemId(menuItemId);
        return result;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_design_fragment_garage;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View view) {
        // The init steps create the adapters and views that the controller later calls into
        // through the public methods below. A controller that already exists on this fragment
        // instance is reused, keeping its state across view recreation.
        initCollapse(view);
        initEditMenu(view);
        initCarSlider(view);
        initButtons(view);
        initRecommendationBlock(view);
        initReminderBlock(view);

        if (controller == null) {
            controller = new GarageController(hawkHelper);
        }
    }

    @Override
    public void onResume() {
        // The controller is given this fragment before the base onResume runs.
        controller.setFragment(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        controller.setFragment(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cleared here as well, so the controller drops its reference before the views are
        // destroyed.
        controller.setFragment(null);
        super.onDestroyView();
    }

    @Override
    public Toolbar getToolbar() {
        // Null before the view exists or after it is destroyed.
        return getView() != null ? getView().findViewById(R.id.toolbar) : null;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceHelper.getStringFromRes(R.string.garage);
    }

    @Override
    public void setMenuItemId(int menuItemId) {
        // Creates the Bundle on first use. getMenuItemId then returns -1 when no arguments were
        // ever set, and 0 when arguments exist without the key, since Bundle.getInt defaults to 0.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("menu_item_id", menuItemId);
    }

    @Override
    public int getMenuItemId() {
        return getArguments() != null ? getArguments().getInt("menu_item_id") : -1;
    }

    /**
     * Replaces the recommendation list with a message card. The loading view and recycler are
     * hidden and the adapter is emptied before the card is filled for the reason. RELOAD offers a
     * retry that asks the controller to load again, EMPTY shows text only, and UNAUTHORIZED offers
     * the login screen.
     */
    public void showRecommendationMessage(int reason) {
        recommendationLoading.setVisibility(View.GONE);
        recommendationRecycler.setVisibility(View.GONE);
        recommendationAdapter.setItems(null);
        recommendationAdapter.notifyDataSetChanged();
        recommendationMessageView.setVisibility(View.VISIBLE);
        TextView message = recommendationMessageView.findViewById(R.id.message);
        TextView buttonName = recommendationMessageView.findViewById(R.id.button_name);
        ImageView icon = recommendationMessageView.findViewById(R.id.icon);
        View button = recommendationMessageView.findViewById(R.id.button_view);
        switch (reason) {
            case RELOAD:
                message.setVisibility(View.VISIBLE);
                message.setText(R.string.failed_to_load_recommendation);
                button.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                button.setOnClickListener(v -> controller.loadRecomendationRequired());
                break;
            case EMPTY:
                message.setVisibility(View.VISIBLE);
                message.setText(R.string.you_havnt_active_recommendation);
                button.setVisibility(View.GONE);
                break;
            case UNAUTHORIZED:
                message.setVisibility(View.VISIBLE);
                message.setText(R.string.login_to_recomendation);
                button.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.user_info_title_no_token);
                icon.setImageResource(R.drawable.ic_login_24dp);
                button.setOnClickListener(v -> startLoginActivity());
        }
    }

    /**
     * Same steps as showRecommendationMessage for the reminder panel. RELOAD retries through
     * controller.loadAlarms, and EMPTY hides the button.
     */
    public void showAlarmMessage(int reason) {
        reminderLoading.setVisibility(View.GONE);
        remindersRecycler.setVisibility(View.GONE);
        remindersAdapter.setItems(null);
        remindersAdapter.notifyDataSetChanged();
        reminderMessageView.setVisibility(View.VISIBLE);
        TextView message = reminderMessageView.findViewById(R.id.message);
        TextView buttonName = reminderMessageView.findViewById(R.id.button_name);
        ImageView icon = reminderMessageView.findViewById(R.id.icon);
        View button = reminderMessageView.findViewById(R.id.button_view);
        switch (reason) {
            case RELOAD:
                message.setVisibility(View.VISIBLE);
                message.setText(R.string.failed_to_load_reminders);
                button.setVisibility(View.VISIBLE);
                buttonName.setText(R.string.repeat_call);
                icon.setImageResource(R.drawable.ic_repeat_24dp);
                button.setOnClickListener(v -> controller.loadAlarms());
                break;
            case EMPTY:
                message.setVisibility(View.VISIBLE);
                message.setText(R.string.you_havnt_active_reminders);
                button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the current car's name in the toolbar once the app bar starts collapsing, and clears
     * it when the bar is fully expanded. The listener fires on every offset change, so each call
     * first disposes the previous subscription.
     */
    private void initCollapse(View view) {
        TextView toolbarText = view.findViewById(R.id.toolbar_text);
        ((AppBarLayout) view.findViewById(R.id.appbar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (headerDisposable != null) { headerDisposable.dispose(); }
            // i is the vertical offset: 0 when fully expanded and negative as the bar collapses.
            // Any scroll away from the top, for example i = -12, fetches the name again.
            if (i == 0) {
                toolbarText.setText(null);
            } else {
                headerDisposable = controller.getCurrentCarText()
                        .subscribe(carName -> { toolbarText.setText(carName); });
            }
        });
    }

    /**
     * Wires the floating button to the controller, which decides what a tap does, and the three
     * menu actions, each of which closes the menu after starting its action.
     */
    private void initEditMenu(View view) {
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onFabClickListener();
            }
        });
        editMenuButtons = view.findViewById(R.id.button_list);
        editMenuButtons.setVisibility(View.GONE);
        editMenuButtons.findViewById(R.id.add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCarFragment();
                showHideEditMenu();
            }
        });
        editMenuButtons.findViewById(R.id.remove_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the remove action checks for a controller; when there is none, the menu
                // stays open.
                if(controller != null) {
                    controller.removeCar();
                    showHideEditMenu();
                }
            }
        });
        editMenuButtons.findViewById(R.id.edit_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditCarFragment();
                showHideEditMenu();
            }
        });
        // Tapping the dimmed shade outside the menu closes it.
        editMenuShadow = view.findViewById(R.id.button_shadow);
        editMenuShadow.setVisibility(View.GONE);
        editMenuShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideEditMenu();
            }
        });
    }

    /**
     * Sets up the horizontal car pager. Each settled page tells the controller which car is
     * current and moves the highlighted dot.
     */
    private void initCarSlider(View view) {
        indicator = view.findViewById(R.id.reservation_slider_position);
        carSlider = view.findViewById(R.id.recycler_cars);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                                                                          RecyclerView.HORIZONTAL,
                                                                          false);
        carSlider.setLayoutManager(linearLayoutManager);
        carSliderAdapter = new CarSliderAdapter();
        carSliderAdapter.setListener(this);
        carSlider.setAdapter(carSliderAdapter);
        carSlider.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // The first page change comes from the initial layout, not from the user
                if (!sliderFirstInited) {
                    // Only a real move between pages is counted, for example 1 to 2, not a
                    // re-settle on 1.
                    if (oldPosition != newPosition) {
                        yandexAnalytics.onEvent(AnalyticsEvents.change_auto);
                    }
                } else {
                    sliderFirstInited = false;
                }
                // This also runs for the first event, so the controller learns the car shown by
                // the initial layout.
                if (carSliderAdapter != null) {
                    controller.onCarChange((Car) carSliderAdapter.getItem(newPosition));
                    checkedIndicator(newPosition);
                }
            }
        });
    }

    /**
     * Fills the two shortcut tiles, which share a layout with icon and text children, and logs an
     * analytics event before navigating.
     */
    private void initButtons(View view) {
        View button = view.findViewById(R.id.button_service_book);
        ImageView icon = button.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_service_book_64dp);
        TextView buttonName = button.findViewById(R.id.text);
        buttonName.setText(R.string.service_book);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEvent(AnalyticsEvents.servicebook);
                startServiceBookFragment();
            }
        });
        // The same locals are reused for the second tile.
        button = view.findViewById(R.id.button_add_reminders);
        icon = button.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_sign_up_96dp);
        buttonName = button.findViewById(R.id.text);
        buttonName.setText(R.string.btn_enroll);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // order_init carries the screen name plus a second value built by
                // OrderInitHelper.getEventValue.
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init,
                        OrderInitHelper.getEventValue(
                                "garage",
                                "common"
                        ));
                startReservationFragment();
            }
        });
    }

    /**
     * Builds the recommendations panel: a vertical list with this fragment as item listener, a
     * header whose tap opens the full recommendations screen, and a message card that stays hidden
     * until showRecommendationMessage shows it.
     */
    private void initRecommendationBlock(View view) {
        View recommendationBlock = view.findViewById(R.id.recomendation);
        recommendationRecycler = recommendationBlock.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                                                                          RecyclerView.VERTICAL,
                                                                          false);
        recommendationRecycler.setLayoutManager(linearLayoutManager);
        recommendationAdapter = new RecommendationAndReminderAdapter<>();
        recommendationAdapter.setListener(this);
        recommendationRecycler.setAdapter(recommendationAdapter);
        ((TextView) recommendationBlock.findViewById(R.id.name_view)).setText(R.string.header_recommendations);
        recommendationBlock.findViewById(R.id.clickable_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRecommendationFragment();
            }
        });
        recommendationLoading = recommendationBlock.findViewById(R.id.loading_view);
        recommendationMessageView = recommendationBlock.findViewById(R.id.message_view);
        recommendationMessageView.setVisibility(View.GONE);
    }

    /**
     * Mirror of initRecommendationBlock for reminders. The same child ids are looked up inside the
     * reminders block, so both panels use one set of ids.
     */
    private void initReminderBlock(View view) {
        View reminderBlock = view.findViewById(R.id.reminders);
        remindersRecycler = reminderBlock.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                                                                          RecyclerView.VERTICAL,
                                                                          false);
        remindersRecycler.setLayoutManager(linearLayoutManager);
        remindersAdapter = new RecommendationAndReminderAdapter<>();
        remindersAdapter.setListener(this);
        remindersRecycler.setAdapter(remindersAdapter);
        ((TextView) reminderBlock.findViewById(R.id.name_view)).setText(R.string.alarm);
        reminderBlock.findViewById(R.id.clickable_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.remind,
                        OrderInitHelper.getEventScreen("garage"));
                ActivityHelper.startFragmentAllAlarmNavigation(getActivity());
            }
        });
        reminderLoading = reminderBlock.findViewById(R.id.loading_view);
        reminderMessageView = reminderBlock.findViewById(R.id.message_view);
        reminderMessageView.setVisibility(View.GONE);
    }

    private void startReservationFragment() {
        ActivityHelper.startFragmentEntryToServiceNavigation(getActivity());
    }

    /**
     * Both the header tap and recommendation items call this, so both log the recommend event.
     */
    private void startRecommendationFragment() {
        yandexAnalytics.onEventWithParameters(AnalyticsEvents.recommend,
                OrderInitHelper.getEventScreen("garage"));
        ActivityHelper.startFragmentRecommendationsNavigation(getActivity());
    }

    private void startServiceBookFragment() {
        ActivityHelper.startFragmentServiceBookNavigation(getActivity());
    }

    /**
     * The result comes back in onActivityResult under ADD_CAR_REQUEST_CODE, and the car list is
     * reloaded only if it is RESULT_OK.
     */
    public void startAddCarFragment() {
        Intent intent = new Intent(getActivity(), CarDataActivityWithSettingCurrent.class);
        intent.putExtra(NAVIGATED_FROM_GARAGE, true);
        startActivityForResult(intent, ADD_CAR_REQUEST_CODE);
    }

    private void startEditCarFragment() {
        // The current car id comes from the controller through a subscription, so the edit screen
        // opens only once that id is emitted.
        controller.getCurrentCarId().subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long carId) {
                Intent intent = new Intent(getActivity(), CarDataActivity.class);
                intent.putExtra(CarDataActivity.CAR_ID, carId);
                startActivityForResult(intent, EDIT_CAR_REQUEST_CODE);
            }
        });
    }

    /**
     * A null id is ignored; null is the default when the bundle has no String under alarm_id.
     */
    private void startAlarmMileageFragment(String alarmId) {
        if (alarmId != null) {
            ActivityHelper.startFragmentOpenAlarmMileage(getActivity(), alarmId);
        }
    }

    private void startAlarmEditFragment(long id) {
        // -1 is the default when alarm_id is missing, so only ids from 0 up open the editor.
        if (id > -1) {
            ActivityHelper.startFragmentAlarmEditAndCreate(getActivity(), id);
        }
    }

    private void startLoginActivity() {
        if (getActivity() != null) {
            ActivityHelper.startAuthorizationActivity((getActivity()));
        }
    }

    /**
     * The bundle must be non-null for actions 0 and 3. The same alarm_id key is read as a long for
     * editing and as a String for the mileage screen, so the getter that does not match the stored
     * type returns its default. Any other action or action_type is ignored.
     */
    @Override
    public void onSmthHappened(int action, Bundle bundle) {
        switch (action) {
            // Alarm and recommendation list items
            case 3:
                switch (bundle.getInt("action_type", -1)) {
                    case 0:
                        startRecommendationFragment();
                        break;
                    case 1:
                        startAlarmEditFragment(bundle.getLong("alarm_id", -1));
                        break;
                    case 2:
                        startAlarmMileageFragment(bundle.getString("alarm_id", null));
                        break;
                }
                break;
            // Car slider items
            case 0:
                if (bundle.getInt("action_type", -1) == 2) {
                    addPhotoToCar(bundle.getLong("car_id", (long) -1));
                }
                break;
        }
    }

    @Override
    public void onImageLoad(Images image) {
        if (image != null) {
            controller.saveImage(image.getId(), carId);
        }
    }

    /**
     * Dispatches by request code. Both loader codes pass on the alarm.loader.status extra, or 1
     * when there is no data. The alarm loader case uses break rather than return, so it also
     * reaches PhotoHelper, as do unmatched codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AlarmsLoader.REQUEST_CODE:
                if (controller != null) {
                    controller.setupAlarms(data != null ? data.getIntExtra("alarm.loader.status",
                                                                        1) : 1);
                }
                break;
            case RecommendationsLoader.REQUEST_CODE:
                if (controller != null) {
                    controller.setupRecommendation(data != null ? data.getIntExtra("alarm.loader.status",
                            1) : 1);
                }
                return;
            case EDIT_CAR_REQUEST_CODE:
            case ADD_CAR_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The reload result is a pair of the car list and the position to show. It is
                    // observed on the main thread because setupCarSlider touches views.
                    controller.initCarsList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(carsListPair -> setupCarSlider(carsListPair.first,
                                                                      carsListPair.second));
                }
                return;
            case DELETE_CAR_REQUEST:
                // scrollToPosition calls no page listener, so the panels are loaded here for the
                // car now active.
                controller.initCarsList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(carsListPair -> {
                            setupCarSlider(carsListPair.first, carsListPair.second);
                            // The position must lie within the returned list, or get throws.
                            controller.onCarChange(carsListPair.first.get(carsListPair.second));
                        });
                return;
        }
        // PhotoHelper gets the request code to handle the results that belong to it.
        PhotoHelper.onActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * The target car is stored first because the image arrives later, in onImageLoad, after the
     * permission and picker steps.
     */
    private void addPhotoToCar(long carId) {
        this.carId = carId;
        PhotoHelper.checkPermissionAndShowSelectDialog(this);
    }

    /**
     * Uses the add-car icon when asked to, and otherwise the settings icon that opens the edit
     * menu.
     */
    public void showAddCarButton(boolean showAddCarUI) {
        if (fab != null) {
            fab.setImageResource(
                    showAddCarUI
                            ? R.drawable.ic_edd_car_24dp
                            : R.drawable.ic_settings_menu_24dp);
        }
    }

    /**
     * Replaces the pager items, reports profile attributes, then scrolls to position and rebuilds
     * the dots. car_photo is true when any car has an image, and car_count is the list size; both
     * are sent only when the first entry is non-null, while a null first entry sends car_photo
     * false and no count. An empty list throws at cars.get(0).
     */
    public void setupCarSlider(List<Car> cars, int position) {
        if (carSliderAdapter != null) {
            carSliderAdapter.setItems(cars);
            if (cars.get(0) != null) {
                if (checkForCarPhoto(cars)) {
                    yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.car_photo, true);
                } else {
                    yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.car_photo, false);
                }
                yandexAnalytics.onNumberProfileAttribute( AnalyticsProfileEvents.car_count , (double) cars.size());
            } else {
                yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.car_photo, false);
            }
            carSliderAdapter.notifyDataSetChanged();
            carSlider.scrollToPosition(position);
            initIndicators(cars.size());
        }
    }

    /**
     * Stops at the first car with an image: for cars [no image, image], it returns true on the
     * second. An empty list gives false.
     */
    private Boolean checkForCarPhoto(List<Car> cars){
        for (Car car : cars){
            if (car.getImage() != null) return true;
        }
        return false;
    }

    /**
     * Clears the old dots before building new ones. With one car or none, no dots are drawn and
     * the list stays empty, so checkedIndicator does nothing. For size 3, it inflates three dots
     * and enlarges the first by 1.5.
     */
    private void initIndicators(int size) {
        if (indicators != null) {
            indicator.removeAllViews();
        }
        indicators = new ArrayList<>();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                // The inflater comes from getActivity(), so this needs the fragment to be
                // attached.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_indicator, indicator, false);
                View indicatorView = view.findViewById(R.id.indicator);
                indicator.addView(view);
                indicators.add(indicatorView);
            }
            indicators.get(0).setBackgroundResource(R.drawable.slider_indicator_gift);
            indicators.get(0).setScaleX(1.5f);
            indicators.get(0).setScaleY(1.5f);
        }
    }

    /**
     * Highlights the dot at position with the 1.5 scale and resets every other dot to 1.0. A
     * position past the dots, for example 4 with 3 dots, leaves none highlighted.
     */
    private void checkedIndicator(int position) {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                if (position == i) {
                    indicators.get(i).setBackgroundResource(R.drawable.slider_indicator_gift);
                    indicators.get(i).setScaleX(1.5f);
                    indicators.get(i).setScaleY(1.5f);
                } else {
                    indicators.get(i).setBackgroundResource(R.drawable.slider_indicator_checked);
                    indicators.get(i).setScaleX(1.0f);
                    indicators.get(i).setScaleY(1.0f);
                }
            }
        }
    }

    /**
     * Toggles the edit menu with an animation. When hiding, the icon returns to settings, the
     * shade fades to 0 and the buttons shrink and fade, and each view is set GONE when its
     * animation ends. When showing, each view becomes VISIBLE as its animation starts, so it is
     * drawn while growing. The buttons start 100 ms after the shade.
     */
    public void showHideEditMenu() {
        // true when the menu is currently shown and is about to be hidden
        boolean call = editMenuButtons.getVisibility() == View.VISIBLE;
        fab.setImageResource(call
                                     ? R.drawable.ic_settings_menu_24dp
                                     : R.drawable.ic_close_menu_24dp);
        ViewPropertyAnimator shadow = editMenuShadow.animate().alpha(call ? 0f : 1f);
        // The pivot sits at the button's horizontal center, so the menu grows from it and
        // collapses toward it. For example, a fab at x 900 with width 160 gives a pivot of 900 +
        // 80 = 980.
        editMenuButtons.setPivotX(fab.getX() + fab.getWidth() / 2);
        ViewPropertyAnimator buttons = editMenuButtons.animate()
                .scaleXBy(call ? 1f : -0.01f)
                .scaleX(call ? -0.01f : 1f)
                .scaleYBy(call ? 1f : 0f)
                .scaleY(call ? 0f : 1f)
                .alpha(call ? 0f : 1f);
        if (call) {
            shadow.withEndAction(new Runnable() {
                @Override
                public void run() {
                    editMenuShadow.setVisibility(View.GONE);
                }
            });
            buttons.withEndAction(new Runnable() {
                @Override
                public void run() {
                    editMenuButtons.setVisibility(View.GONE);
                }
            });
        } else {
            shadow.withStartAction(new Runnable() {
                @Override
                public void run() {
                    editMenuShadow.setVisibility(View.VISIBLE);
                }
            });
            buttons.withStartAction(new Runnable() {
                @Override
                public void run() {
                    editMenuButtons.setVisibility(View.VISIBLE);
                }
            });
        }

        shadow.start();
        buttons.setStartDelay(100).start();
    }

    /**
     * Ends the loading state first, so the recycler is visible when the items arrive.
     */
    public void setupRecommendation(List<Recommendation> recommendationList) {
        recommendationOnLoad(false);
        recommendationAdapter.setItems(recommendationList);
        recommendationAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as setupRecommendation, for the reminder list.
     */
    public void setupAlarms(List<Object> alarmList) {
        alarmsOnLoad(false);
        remindersAdapter.setItems(alarmList);
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * pLoad true shows the spinner and hides the list, and false does the reverse. The message
     * card is hidden in both cases, so the next load or result clears any message from
     * showRecommendationMessage.
     */
    public void recommendationOnLoad(boolean pLoad) {
        recommendationLoading.setVisibility(pLoad ? View.VISIBLE : View.GONE);
        recommendationRecycler.setVisibility(pLoad ? View.GONE : View.VISIBLE);
        recommendationMessageView.setVisibility(View.GONE);
    }

    /**
     * Reminder counterpart of recommendationOnLoad, which also hides the reminder message card.
     */
    public void alarmsOnLoad(boolean pLoad) {
        reminderLoading.setVisibility(pLoad ? View.VISIBLE : View.GONE);
        remindersRecycler.setVisibility(pLoad ? View.GONE : View.VISIBLE);
        reminderMessageView.setVisibility(View.GONE);
    }
}

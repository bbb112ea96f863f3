/*
 * Hosts the app's main screen. On creation it reads the stored city and, if there is none, sends
 * the user to city selection; if a flag says so, it sends them to their car list; otherwise it
 * makes sure a token exists and hands itself to the car-sync controller. When that controller
 * calls onCarSync, the layout, controllers, toolbar and bottom navigation are built, and either
 * the default root fragment is shown or a push message is handled. After that the activity routes
 * between fragments. Each back-stack change re-applies the toolbar, bottom bar, title and screen
 * analytics for the top fragment. Results from the reservation, alarm and recommendation
 * controllers reach that fragment as onActivityResult calls with RESULT_OK.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.vk.sdk.VKServiceActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.controllers.base_activity_controller.AlarmController;
import ru.jalvetix.mobile.controllers.base_activity_controller.BonusController;
import ru.jalvetix.mobile.controllers.base_activity_controller.CarSyncController;
import ru.jalvetix.mobile.controllers.base_activity_controller.RecommendationController;
import ru.jalvetix.mobile.controllers.base_activity_controller.ReservationController;
import ru.jalvetix.mobile.controllers.base_activity_controller.VersionCheckerController;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.ReleaseNote;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;
import ru.jalvetix.mobile.interfaces.CarSynchronizer;
import ru.jalvetix.mobile.interfaces.IBonusController;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;
import ru.jalvetix.mobile.interfaces.ReservationLoader;
import ru.jalvetix.mobile.interfaces.ToolbarTitle;
import ru.jalvetix.mobile.interfaces.VersionChecker;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.base.NavigationActivity;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.dialog.ExitDialog;
import ru.jalvetix.mobile.presentation.dialog.MyDialogYesNo;

/**
 * Activity that implements the loader, sync, version and bonus callbacks its controllers use, and
 * listens for clicks on the bottom navigation items.
 */
public class BaseActivity extends NavigationActivity
        implements ToolbarTitle,
        ReservationLoader,
        AlarmsLoader,
        CarSynchronizer,
        RecommendationsLoader,
        VersionChecker,
        IBonusController,
        View.OnClickListener {
    /**
     * Intent extra that says whether cars are already synced. sync() reads it once and then
     * removes it, so any later read of the same intent gets the default, false.
     */
    public static final String CARS_IS_SYNC = "cars.is.sync";
    public boolean carIsSync;
    public ImageView toolbarImageTitle;
    public Toolbar defaultToolbar;
    public TextView toolbarTitle;
    /**
     * Intent extra that marks a launch from a new-version push. When it is set, version-check sync
     * is turned off.
     */
    public static final String PUSH_NEW_VERSION = "push.new.version";

    /**
     * These controllers are built during field initialisation, which runs after the superclass
     * constructor, so hawkHelper must already be set by then. The alarm and recommendation
     * controllers share this one carSyncController instance.
     */
    public CarSyncController carSyncController = new CarSyncController(hawkHelper);
    public BonusController bonusController = new BonusController(hawkHelper);
    public ReservationController reservationController = new ReservationController(hawkHelper);
    public AlarmController alarmController = new AlarmController(hawkHelper, carSyncController);
    public VersionCheckerController versionCheckerController = new VersionCheckerController(hawkHelper);
    public RecommendationController recommendationController = new RecommendationController(hawkHelper, carSyncController);

    public View withToolbar;
    public View withoutToolbar;
    public View bottomNav;
    public CheckedTextView bottonNavGiftItem;
    /**
     * Set by onNewIntent and cleared by initControllers, which then forces a reservation reload.
     * This makes one reload happen on the resume that follows a new intent.
     */
    public boolean needLoadReservations;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The city lookup reports either a value or a throwable. Its result is observed on the
        // main thread because the handler starts activities and calls finish().
        FitApp.getRealmHelper().getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cityOptional, throwable) -> {
                            // An error, a null result or an empty optional all mean no city is
                            // stored. The user is sent to city selection with four -1 arguments,
                            // and this activity closes.
                            if (throwable != null || cityOptional == null || !cityOptional.isPresent()) {
                                ActivityHelper.startCityActivity(BaseActivity.this,
                                        -1, -1, -1, -1);
                                finish();
                            } else {
                                // A stored flag can send the user to their car list instead of
                                // continuing startup here.
                                if (hawkHelper.needsShowCarsAfterUnregService()) {
                                    ActivityHelper.startSelectedUserCarsActivity(this);
                                    finish();
                                } else {
                                    checkIsNeedSync(cityOptional.get());
                                }
                            }
                        }
                );
    }

    /**
     * Without a stored token, an unauthenticated token is first requested for the city. sync()
     * runs after the request succeeds and also after it fails, so startup continues either way.
     */
    private void checkIsNeedSync(City city) {
        if (hawkHelper.getToken() == null) {
            carSyncController.getUnauthToken(city)
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object data) {
                            Authentication authentication = (Authentication) data;
                            sync();
                        }

                        @Override
                        public void onDataError(AppError error) {
                            sync();
                        }

                        @Override
                        public void hideProgressIndicator() { }
                    });
        } else {
            sync();
        }

    }

    private void sync() {
        // Passes true when there is still no token after the token request.
        hawkHelper.clearAuth(hawkHelper.getToken() == null);
        carIsSync = getIntent().getBooleanExtra(CARS_IS_SYNC, false);
        getIntent().removeExtra(CARS_IS_SYNC);
        carSyncController.setSync(carIsSync);
        // Registers this activity with the sync controller. Nothing sets the content view until
        // onCarSync calls afterCarSyncInit, so the view fields stay null until then; the null
        // checks in the toolbar and bottom-bar methods cover that gap.
        carSyncController.setActivity(this);
    }

    private void afterCarSyncInit() {
        setContentView(R.layout.new_design_activity_main);

        // Fragment container ids kept in the superclass fields, one for screens with the default
        // toolbar and one for screens without it.
        fragmentViewIdWithToolbar = R.id.fragment_view;
        fragmentViewIdWithoutToolbar = R.id.fragment_view_without_toolbar;

        withToolbar = findViewById(R.id.with_toolbar);
        withoutToolbar = findViewById(R.id.fragment_view_without_toolbar);

        // The message id is read first and then removed, so a later read of this intent returns -1
        // and the message is not handled twice.
        long messageId = getMessageIdFromIntent();
        getIntent().removeExtra("messageId");

        // Only when a push message is present and cars are synced does the push flag matter: a
        // new-version push gives setSync(false), and any other push gives setSync(true).
        if(messageId > 0 && carIsSync) {
            boolean pushVersionAvailable = getIntent().getBooleanExtra(PUSH_NEW_VERSION, false);
            versionCheckerController.setSync(!pushVersionAvailable);
            getIntent().removeExtra(PUSH_NEW_VERSION);
        }

        initControllers(true);
        initView();
        initBottomNav();

        // Posting to the main thread's handler defers root-fragment setup and the first fragment
        // transaction until the current callback has returned.
        new Handler().post(() -> {
            initRootFragments();

            // The default root is added only when no message will be handled here. For example,
            // messageId -1 or carIsSync false adds MainFragment; messageId 42 with synced cars
            // does not.
            if (messageId <= 0 || !carIsSync) {
                addFragmentWithAnimation(defaultRootFragmentInstanceGetter.getInstance());
            }

            FitApp.getFirebaseHelperHelper().readMessage(this, getSupportFragmentManager(), messageId);

            checkNeedShowContacts();
        });
    }

    /**
     * An intent extra with the key EXTRA_SHOW_CONTACTS adds the contacts list on top of whatever
     * was just shown.
     */
    private void checkNeedShowContacts() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean("EXTRA_SHOW_CONTACTS")) {
                addFragmentWithAnimation(ContactsListFragment.getInstance());
            }
        }
    }

    // A message id from an activity relaunched from history is ignored
    private long getMessageIdFromIntent() {
        // Tests the history-launch bit in the intent flags; any other combination of flags falls
        // through to the messageId extra, whose default is -1.
        return (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)) ?
                -1 : getIntent().getLongExtra("messageId", -1);

    }

    /**
     * Called back once the car-sync controller has finished; this is the only path into the full
     * screen setup.
     */
    @Override
    public void onCarSync(){
        afterCarSyncInit();
    }

    private void initRootFragments() {
        // The getter returns a new MainFragment(1) on every call. It is used at startup and again
        // in onResume whenever the back stack is empty.
        setupDefaultRootFragment(new NavigationMethod.InstanceGetter() {
                    @Override
                    public Fragment getInstance() {
                        return MainFragment.getInstance(1);
                    }
                }
        );
    }

    /**
     * All five items report to this activity's onClick. Item 4 also gets a label that depends on
     * the bonus setting.
     */
    private void initBottomNav() {
        bottonNavGiftItem = (CheckedTextView) findViewById(R.id.menu_item_4);
        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.findViewById(R.id.menu_item_1).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_2).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_3).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_4).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_5).setOnClickListener(this);
        bottonNavGiftItem.setText(getBonusItemText());
    }

    private int getBonusItemText() {
        // Chooses between the two bonus label resources, depending on FitHelper.isBonusEqual for
        // the stored preference.
        return FitHelper.isBonusEqual(R.string.shared_pref_bonus) ? R.string.bonus : R.string.Gift;
    }

    private void initView() {
        defaultToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        // Tapping the title sends ToolbarTitle.REQUEST_CODE with an empty intent to the current
        // fragment, so each fragment decides how to react.
        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToCurrentFragment(ToolbarTitle.REQUEST_CODE, new Intent());
            }
        });

        toolbarImageTitle = (ImageView) findViewById(R.id.toolbar_image_title);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stays true only when the extra is set and the controller exists. The reload itself
        // happens in the onResume that Android runs after onNewIntent.
        needLoadReservations = intent.getBooleanExtra("load.reservation.need", false)
                && reservationController != null;

        // Handles the push message carried by the new intent; when the extra is missing, -1 is
        // passed.
        FitApp.getFirebaseHelperHelper().readMessage(this, getSupportFragmentManager(), intent.getLongExtra("messageId", -1));

        // This reads the intent just passed in.
        if (intent.getBooleanExtra(PUSH_NEW_VERSION, false)) {
            versionCheckerController.setSync(false);
        }
    }

    /**
     * Re-binds every controller to this activity on each call. Both callers pass true, so a
     * pending forced reservation load always runs here.
     */
    private void initControllers(boolean resumed) {
        versionCheckerController.setActivity(this);
        reservationController.setActivity(this);
        alarmController.setActivity(this);
        recommendationController.setActivity(this);
        bonusController.setActivity(this);
        if(resumed && needLoadReservations) {
            needLoadReservations = false;
            // The status returned by forceLoad is forwarded at once to the current fragment as a
            // reservation-loader result.
            onReservationsLoadingStatusChange(reservationController.forceLoad());
        }
    }

    @Override
    public void onPause() {
        // Controllers are paused before the superclass pause. The bonus controller is not paused
        // here.
        onPauseControllers();
        super.onPause();
    }

    private void onPauseControllers() {
        versionCheckerController.onPause();
        recommendationController.onPause();
        reservationController.onPause();
        alarmController.onPause();
        carSyncController.onPause();
    }

    @Override
    public void setToolbarTitle(int title) {
        // A resource id of 0 or less becomes a null title, which hides the text title and shows
        // the image title.
        setToolbarTitle(title > 0 ? getResources().getString(title) : null);
    }

    @Override
    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            // An empty string keeps the previous text and drawables but makes the title visible
            // and hides the image. Null clears the text, hides the title and shows the image.
            if (title == null || !title.isEmpty()) {
                toolbarTitle.setText(title);
                setToolbarTitleDrawable(null, null, null, null);
            }
            toolbarTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }

        if (toolbarImageTitle != null) {
            toolbarImageTitle.setVisibility(title != null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setToolbarTitleDrawable(@Nullable Drawable left, @Nullable Drawable top,
                                        @Nullable Drawable right, @Nullable Drawable bottom) {
        if (toolbarTitle != null) {
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void hideToolbarTitle(boolean hide) {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackStackChanged() {
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            // A fragment that implements NoToolbar supplies its own toolbar; any other fragment
            // gets the default one. This local boolean hides the field of the same name.
            boolean defaultToolbar = !(currentFragment instanceof NoToolbar);

            setupToolbar(defaultToolbar, defaultToolbar ? null : ((NoToolbar) currentFragment).getToolbar());
            setupBottomNavView(currentFragment);
            initTitle(currentFragment);
            sendAnalitic(currentFragment);
        }
    }

    /**
     * Maps certain fragment types to a title resource for screen-view analytics. A fragment not in
     * the list sends nothing.
     */
    private void sendAnalitic(Fragment fragment){
        if (fragment != null){
            Integer titleId = null;
            if (fragment instanceof ReservationFragment){
                titleId = R.string.title_activity_entry_to_service;
            }else if (fragment instanceof AvarComFragment){
                titleId = R.string.avarcom;
            }else if (fragment instanceof QualityControlFragment){
                titleId = R.string.quality_control;
            }else if (fragment instanceof InviteFriendFragment){
                titleId = R.string.invite_friends;
            }else if (fragment instanceof ContactFragment){
                titleId = R.string.contacts;
            }else if (fragment instanceof AllAlarmFragment){
                titleId = R.string.alarm;
            }else if (fragment instanceof ServiceBookFragment){
                titleId = R.string.service_book;
            }else if (fragment instanceof HireFragment){
                titleId = R.string.hire_cars;
            }else if (fragment instanceof NewsAndStockListFragment){
                titleId = R.string.news_and_promo;
            }

            if (titleId != null){
                AnalyticsHelper.initAndSendAnalyticsView(titleId);
            }
        }
    }

    /**
     * Maps bottom-bar positions 1 to 5 to their views. Any other number returns null, and
     * setupMenuItem ignores null.
     */
    private View findMenuItem(int menuItemId) {
        View res = null;
        switch (menuItemId) {
            case 1:
                res = findViewById(R.id.menu_item_1);
                break;
            case 2:
                res = findViewById(R.id.menu_item_2);
                break;
            case 3:
                res = findViewById(R.id.menu_item_3);
                break;
            case 4:
                res = findViewById(R.id.menu_item_4);
                break;
            case 5:
                res = findViewById(R.id.menu_item_5);
                break;
        }
        return res;
    }

    @Override
    public void setupToolbar(boolean defaultToolbarShow, Toolbar toolbar) {
        showDefaultToolbar(defaultToolbarShow);

        // A null toolbar falls back to the default toolbar.
        setSupportActionBar(toolbar != null ? toolbar : defaultToolbar);

        if (getSupportActionBar() != null) {
            // The up arrow is hidden on root fragments. The action bar title is cleared because
            // the text is shown in the separate toolbarTitle view.
            getSupportActionBar().setDisplayShowHomeEnabled(!isRootFragment());
            getSupportActionBar().setDisplayHomeAsUpEnabled(!isRootFragment());
            getSupportActionBar().setTitle(null);
        }
    }

    private void showDefaultToolbar(boolean isShow) {
        // Cross-fades the two containers by alpha over the system's medium animation time. Both
        // containers stay in the layout.
        changeAlphaWithAnimation(withToolbar, isShow ? 1.0f : .0f);
        changeAlphaWithAnimation(withoutToolbar, isShow ? .0f : 1.0f);
    }

    private void changeAlphaWithAnimation(View view, float value) {
        if (view != null) {
            view.animate()
                    .alpha(value)
                    .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .start();
        }
    }

    private void initTitle(Fragment fragment) {
        if (fragment != null) {
            String title = null;

            // The title comes from whichever of these three types the fragment matches first. Any
            // other fragment yields null, which shows the image title.
            if (fragment instanceof NavigationFragment) {
                title = ((NavigationFragment) fragment).getToolbarTitle();
            } else if (fragment instanceof MvpFragment) {
                title = ((MvpFragment) fragment).getToolbarTitle();
            } else if (fragment instanceof PlaceholderFragment) {
                CharSequence fragmentTitle = ((PlaceholderFragment) fragment).getTitle();
                title = fragmentTitle != null ? fragmentTitle.toString() : null;
            }

            setToolbarTitle(title);
        }
    }

    private void setupBottomNavView(Fragment fragment) {
        // Root fragments show the bottom bar with their own item checked; every other fragment
        // hides the bar.
        if (isRootFragment(fragment)) {
            showBottomNav(true);
            setBottomNavCurrent(fragment);
        } else {
            showBottomNav(false);
        }
    }

    private void showBottomNav(boolean show) {
        if (bottomNav != null) {
            // Visibility changes only between GONE and VISIBLE. A bar that is INVISIBLE is left as
            // it is.
            if (bottomNav.getVisibility() == View.GONE && show) {
                bottomNav.setVisibility(View.VISIBLE);
            } else if (bottomNav.getVisibility() == View.VISIBLE && !show) {
                bottomNav.setVisibility(View.GONE);
            }
        }
    }

    private void setBottomNavCurrent(Fragment fragment) {
        setAllMenuItemDisabled();

        if (fragment != null) {
            if (bottomNav != null) {
                // Reached only after isRootFragment has accepted the fragment, which is then cast
                // to RootFragment to get its item number.
                setupMenuItem(true, findMenuItem(((RootFragment) fragment).getMenuItemId()));
            }
        }
    }

    private void setAllMenuItemDisabled() {
        if (bottomNav != null) {
            // Every child of the bottom bar is cast to CheckedTextView, so the layout must hold
            // only such children.
            for (int i = 0; i < ((ViewGroup) bottomNav).getChildCount(); i++) {
                setupMenuItem(false, ((ViewGroup) bottomNav).getChildAt(i));
            }
        }
    }

    private void setupMenuItem(boolean enabled, View view) {
        if (view != null) {
            CheckedTextView item = (CheckedTextView) view;
            item.setChecked(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            // Results are forwarded only to placeholder or MVP fragments, and only for car
            // selection, car body selection and the three VK SDK request codes.
            if (currentFragment instanceof PlaceholderFragment || currentFragment instanceof MvpAppCompatFragment) {
                if (requestCode == RequestCode.USER_CARS_ACTIVITY) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);

                } else if(requestCode == CarDataActivity.SELECT_CAR_BODY) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == VKServiceActivity.VKServiceType.Authorization.getOuterCode()
                        || requestCode == VKServiceActivity.VKServiceType.Captcha.getOuterCode()
                        || requestCode == VKServiceActivity.VKServiceType.Validation.getOuterCode()) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // A successful NEW_NAVIGATION result must carry data with menu_item_id. That screen is
        // opened with force, so it is added even if the same root is already showing.
        if ((resultCode == RESULT_OK) && requestCode == RequestCode.NEW_NAVIGATION) {
            int menuItemId = data.getIntExtra("menu_item_id", -1);
            openScreen(menuItemId, true);
        }
    }

    private void openScreen(int menuId, boolean force){
        // ScreenFactory turns an item number into a fragment. If the current root already has the
        // same item number, no fragment is added unless force is set. For example, tapping item 1
        // while on the main root adds nothing and logs nothing.
        Fragment openingFragment = ScreenFactory.getFragment(this, menuId);
        if(openingFragment != null){
            Fragment currentFragment = getCurrentFragment();
            boolean needOpenScreen = true;
            if(currentFragment != null && isRootFragment(currentFragment)){
                if(((RootFragment) currentFragment).getMenuItemId() == ((RootFragment) openingFragment).getMenuItemId()){
                    needOpenScreen = false;
                }
            }
            if (force || needOpenScreen) {
                // Analytics events are sent only for items 1 to 4 and only when a fragment is
                // actually added.
                switch (menuId){
                    case 2:
                        yandexAnalytics.onEvent(AnalyticsEvents.garage);
                        break;
                    case 3:
                        yandexAnalytics.onEvent(AnalyticsEvents.fit);
                        break;
                    case 1:
                        yandexAnalytics.onEvent(AnalyticsEvents.main);
                        break;
                    case 4:
                        yandexAnalytics.onEvent(AnalyticsEvents.bonuses);
                        break;
                }
                addFragmentWithAnimation(openingFragment);
            }
        }else{
            // When the factory returns no fragment for item 5, only the chat event is logged.
            if(menuId == 5){
                yandexAnalytics.onEvent(AnalyticsEvents.chat);
            }
        }
    }

    @Override
    public void onResume() {
        initControllers(true);

        Fragment currentFragment = getCurrentFragment();

        // An empty back stack gets the default root again. Before the posted startup runnable has
        // run, the getter is still null, so nothing is added.
        if (currentFragment == null && defaultRootFragmentInstanceGetter != null) {
            addFragmentWithAnimation(defaultRootFragmentInstanceGetter.getInstance());
        } else {
            if (currentFragment instanceof PlaceholderFragment) {
                ((PlaceholderFragment) currentFragment).resumeFragment();
            }
        }
        super.onResume();
        // The bonus label is refreshed on each resume in case the stored setting has changed.
        if (bottonNavGiftItem != null) bottonNavGiftItem.setText(getBonusItemText());
    }

    @Override
    public void afterBackPressed() {
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            // The fragment now on top has its onPause and onResume called directly, so it re-runs
            // its resume logic after the fragment above it is gone.
            if (currentFragment instanceof NavigationFragment) {
                currentFragment.onPause();
                currentFragment.onResume();
            } else if (currentFragment instanceof PlaceholderFragment) {
                ((PlaceholderFragment) currentFragment).resumeFragment();
            }
        }
    }

    @Override
    public int loadReservations() {
        // Returns 0 when there is no controller to load from.
        if(reservationController != null) return reservationController.load();
        return 0;
    }

    @Override
    public void cancelReservation(Bundle bundle) {
        if(reservationController != null) reservationController.cancelReservation(bundle);
    }

    @Override
    public void forceLoadReservations() {
        if(reservationController != null) reservationController.forceLoad();
    }

    @Override
    public List<Service> getReservations() {
        return reservationController != null ? reservationController.getReservationsList() : null;
    }

    @Override
    public void onReservationsLoadingStatusChange(int loadStatus) {
        // The load status and the cancel text both use ReservationLoader.REQUEST_CODE. Fragments
        // tell them apart by which extra is present.
        sendToCurrentFragment(ReservationLoader.REQUEST_CODE,
                new Intent().putExtra("reservation.loader.status", loadStatus));
    }

    @Override
    public void onReservationCancel(String cancelText) {
        sendToCurrentFragment(ReservationLoader.REQUEST_CODE,
                new Intent().putExtra("reservation.loader.message", cancelText));
    }

    @Override
    public int alarmsStatus() {
        return alarmController != null ? alarmController.getAlarmStatus() : 0;
    }

    @Override
    public int loadAlarms() {
        if(alarmController != null) {
            // The status is read right after the request starts, so it reflects the state at that
            // moment.
            alarmController.requestAlarms();
            return alarmsStatus();
        }
        return 0;
    }

    @Override
    public void onAlarmsLoadingStatusChange(int loadStatus, Intent data) {
        // The alarm and recommendation callbacks use loadStatus itself as the request code.
        sendToCurrentFragment(loadStatus, data);
    }

    @Override
    public int recommendationsStatus() {
        return recommendationController != null ? recommendationController.getRecommendationStatus() : 0;
    }

    @Override
    public int loadRecommendations() {
        if(recommendationController != null) {
            recommendationController.loadRecommendations();
            return recommendationsStatus();
        }
        return 0;
    }

    @Override
    public List<Recommendation> getRecommendationList() {
        return recommendationController != null ? recommendationController.getRecommendationList() : null;
    }

    @Override
    public void onRecommendationsLoadingStatusChange(int loadStatus, Intent data) {
        sendToCurrentFragment(loadStatus, data);
    }

    @Override
    public void checkBonusStatus(String bonusStatus) {
        // A Java switch on a null string throws, so bonusStatus must not be null. Values other
        // than these three do nothing. A verified user gets the bonus screen, number 4, without
        // forcing.
        switch (bonusStatus){
            case "verified":
                openScreen(4, false);
                break;
            case "not_registered":
            case "not_verified":
                // Unverified users are sent to the bonus program web page
                ActivityHelper.startFragmentWebview(this, "http://bonus.carservice.example/");
                break;
        }
    }

    @Override
    public void checkBonusStatusError(String bonusStatus) {
        // Any error in the bonus check is handled like an unregistered user.
        checkBonusStatus("not_registered");
    }

    /**
     * Results are always delivered as RESULT_OK. When there is no current fragment, the result is
     * dropped.
     */
    private void sendToCurrentFragment(int requestCode, Intent data) {
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, RESULT_OK, data);
        }
    }

    @Override
    public void showWhatNew(ArrayList<ReleaseNote> notes) {
        // Builds two parallel arrays with one slot per note. For example, two notes fill
        // images[0..1] and texts[0..1] in the same order.
        int notesCount = notes.size();
        String[] images = new String[notesCount];
        String[] texts = new String[notesCount];

        for (int i = 0; i < notesCount; i++) {
            images[i] = notes.get(i).getImage();
            texts[i] = notes.get(i).getText();
        }

        ActivityHelper.startReleaseNotesActivity(this, images, texts);
    }

    @Override
    public void onNewVersionAvailable() {
        // Showing the dialog after the activity state has been saved throws IllegalStateException.
        // It is caught and printed, so the dialog is simply skipped.
        try {
            MyDialogYesNo.newInstance(
                    getResources().getString(R.string.new_app_version_available),
                    false).show(getFragmentManager(), "my_dialog_yes_no");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // For item 4 the screen opens through the bonus check instead, so menuItem stays -1 when
        // openScreen runs.
        int menuItem = -1;

        switch (v.getId()) {
            case R.id.menu_item_1:
                menuItem = 1;
                break;
            case R.id.menu_item_2:
                menuItem = 2;
                break;
            case R.id.menu_item_3:
                menuItem = 3;
                break;
            case R.id.menu_item_4:
                // A logged-in user triggers a bonus server request; anyone else goes straight to
                // the not-registered path.
                if(hawkHelper.isLogin())
                    bonusController.serverRequest();
                else
                    checkBonusStatus("not_registered");
                break;
            case R.id.menu_item_5:
                menuItem = 5;
                break;
            default:
                menuItem = -1;
                break;
        }

        openScreen(menuItem, false);
    }

    @Override
    public void onExit() {
        // Shows the exit confirmation through the framework fragment manager.
        ExitDialog dialog = new ExitDialog();
        dialog.show(getFragmentManager(), "exit_dialog");
    }
}

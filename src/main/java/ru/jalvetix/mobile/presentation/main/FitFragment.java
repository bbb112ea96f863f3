/*
 * Builds a home screen of three menu groups whose tiles log analytics events and open other
 * screens. The wash and repair tiles start dimmed, and the middle group stays hidden behind a
 * loading view until setupView receives availability flags. onViewCreated assigns transitionVG
 * before wiring the groups, because initMenu2 already calls showProgress, which animates inside
 * that view. It then creates a FitController from hawkHelper only when no controller exists yet.
 * The menu item id is kept in the fragment arguments rather than in a field.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.transitionseverywhere.TransitionManager;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.controllers.base_fragment_controller.FitController;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;

public class FitFragment extends NavigationFragment<FitController> implements RootFragment {
    /**
     * Passed to PricesFragment.getInstance when the prices tile is tapped.
     */
    public final String COMMON = "common";
    /**
     * The root view that showProgress and setupView hand to beginDelayedTransition, so it must be
     * assigned before either runs.
     */
    public ViewGroup transitionVG;
    public View washServices;
    public View repairServices;
    public View menu2;
    public View loading;
    public View evacuation;
    public View commissioner;
    public View hotLine;
    public View rent;

    /**
     * The id goes through setMenuItemId into the arguments Bundle, where getMenuItemId reads it
     * back.
     */
    public static Fragment getInstance(int menuItemId) {
        FitFragment fragment = new FitFragment();
        fragment.setMenuItemId(menuItemId);
        return fragment;
    }

    private void initMenu1(View view) {
        washServices = view.findViewById(R.id.menu1_wash);
        // Half opacity marks the service as not yet confirmed; setupView raises it to full opacity
        // when the service is available.
        washServices.setAlpha(0.5f);
        ((ImageView) washServices.findViewById(R.id.icon)).setImageResource(R.drawable.ic_car_wash_72dp);
        ((TextView) washServices.findViewById(R.id.text)).setText(R.string.car_wash);
        washServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the availability check, so a tap counts even when
                // only the unavailable message is shown.
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("fit", "carwash"));
                // A missing controller is handled like an unavailable service, so a tap before the
                // controller exists shows the message instead of navigating.
                if (controller != null && controller.washServicesAvailability())
                    ActivityHelper.startFragmentEntryToServiceWash(getActivity());
                else
                    showMessage(ResourceHelper.getStringFromRes(R.string.services_not_available_text));
            }
        });
        View autoservice = view.findViewById(R.id.menu1_service);
        ((ImageView) autoservice.findViewById(R.id.icon)).setImageResource(R.drawable.ic_sign_up_96dp);
        ((TextView) autoservice.findViewById(R.id.text)).setText(R.string.autoservice);
        autoservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the wash and repair tiles, this tile has no availability check and always
                // navigates.
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("fit", "common"));
                ActivityHelper.startFragmentEntryToServiceNavigation(getActivity());
            }
        });
        repairServices = view.findViewById(R.id.menu1_repair);
        repairServices.setAlpha(0.5f);
        ((ImageView) repairServices.findViewById(R.id.icon)).setImageResource(R.drawable.ic_body_repair_72dp);
        ((TextView) repairServices.findViewById(R.id.text)).setText(R.string.repair_service);
        repairServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("fit", "bodyrepair"));
                // Same rule as the wash tile: navigate only if a controller exists and reports
                // repair available, otherwise show the message.
                if (controller != null && controller.repairServicesAvailability())
                    ActivityHelper.startFragmentEntryToServiceRepair(getActivity());
                else
                    showMessage(ResourceHelper.getStringFromRes(R.string.services_not_available_text));
            }
        });

    }

    private void initMenu2(View view) {
        // menu2 and loading are the pair that showProgress switches between, so that one is
        // visible while the other is gone.
        menu2 = view.findViewById(R.id.menu2);
        loading = view.findViewById(R.id.loading_view);
        evacuation = view.findViewById(R.id.menu2_item1);
        ((ImageView) evacuation.findViewById(R.id.icon)).setImageResource(R.drawable.ic_evacuator_48dp);
        ((TextView) evacuation.findViewById(R.id.text)).setText(R.string.menu_evacuator);
        evacuation.setOnClickListener(view1 -> {
            yandexAnalytics.onEvent(AnalyticsEvents.evacuator);
            ActivityHelper.startFragment(getActivity(), EvacuatorFragment.getInstance());
        });

        commissioner = view.findViewById(R.id.menu2_item2);
        ((ImageView) commissioner.findViewById(R.id.icon)).setImageResource(R.drawable.ic_avarcom_48dp);
        ((TextView) commissioner.findViewById(R.id.text)).setText(R.string.menu_avarcom);
        commissioner.setOnClickListener(view1 -> ActivityHelper.startFragment(getActivity(), AvarComFragment.getInstance()));

        hotLine = view.findViewById(R.id.menu2_item3);
        ((ImageView) hotLine.findViewById(R.id.icon)).setImageResource(R.drawable.ic_hotline_accident_48dp);
        ((TextView) hotLine.findViewById(R.id.text)).setText(R.string.menu_hotline);
        hotLine.setOnClickListener(view1 -> {
            yandexAnalytics.onEvent(AnalyticsEvents.dtp);
            // The phone number is read from the controller at tap time, not when the tile is set
            // up.
            ActivityHelper.doCall(controller.getHotLinePhone(), getActivity());
        });

        rent = view.findViewById(R.id.menu2_item4);
        ((ImageView) rent.findViewById(R.id.icon)).setImageResource(R.drawable.ic_car_rental_48dp);
        ((TextView) rent.findViewById(R.id.text)).setText(R.string.menu_rent);
        rent.setOnClickListener(view1 -> ActivityHelper.startFragment(getActivity(), HireFragment.getInstance()));
        // Starts in the loading state: the middle group stays hidden until setupView calls
        // showProgress(false). This relies on transitionVG having been assigned in onViewCreated.
        showProgress(true);
    }

    private void initMenu3(View view) {
        // This view is given the insurance icon and text, and it opens a web view with the URL
        // from the insurance_url string resource.
        View item0 = view.findViewById(R.id.menu2_item0);
        ((ImageView) item0.findViewById(R.id.icon)).setImageResource(R.drawable.ic_insurance_48dp);
        ((TextView) item0.findViewById(R.id.text)).setText(R.string.menu_insurance);
        item0.setOnClickListener(view3 -> {
            yandexAnalytics.onEvent(AnalyticsEvents.insurance);
            ActivityHelper.startFragmentWebview(getActivity(), getString(R.string.insurance_url));
        });

        View contacts = view.findViewById(R.id.menu3_contacts);
        ((ImageView) contacts.findViewById(R.id.icon)).setImageResource(R.drawable.ic_contacts_48dp);
        ((TextView) contacts.findViewById(R.id.text)).setText(R.string.menu_contacts);
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEvent(AnalyticsEvents.contacts);
                ActivityHelper.startFragment(getActivity(), ContactsListFragment.getInstance());
            }
        });

        // The prices and news tiles get no icon or text here, so their look comes from the layout
        // alone.
        View prices = view.findViewById(R.id.menu3_price);
        prices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEvent(AnalyticsEvents.price_and_services);
                ActivityHelper.startFragment(getActivity(), PricesFragment.getInstance(COMMON));
            }
        });

        View news = view.findViewById(R.id.menu3_news);
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yandexAnalytics.onEvent(AnalyticsEvents.news_and_promo);
                ActivityHelper.startFragmentNewsAndActionsNew(getActivity());
            }
        });
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_design_fragment_fit;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getMenuItemId() {
        // Returns -1 when no arguments were ever set; the "menu_item_id" key must match the one
        // written in setMenuItemId.
        return (getArguments() != null) ? getArguments().getInt("menu_item_id") : -1;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handling the about item does not change the return value, which always comes from the
        // superclass.
        if (item.getItemId() == R.id.menu_about) {
            ActivityHelper.startFragment(getActivity(), AboutFragment.getInstance());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The root is cast to ViewGroup so it can serve as the transition scene. It is set first
        // because initMenu2 calls showProgress.
        transitionVG = (ViewGroup) view;
        initMenu1(view);
        initMenu2(view);
        initMenu3(view);
        // An existing controller is kept; only when none is set is one built from hawkHelper,
        // after the tiles are wired.
        if (controller == null) {
            controller = new FitController(hawkHelper);
        }
    }

    @Override
    public void setMenuItemId(int menuItemId) {
        // Creates the Bundle on first use, so the id can be stored whether or not arguments were
        // already set.
        if (getArguments() == null)
            setArguments(new Bundle());
        getArguments().putInt("menu_item_id", menuItemId);
    }

    public void setupView(boolean isWashAvailable, boolean isRepairAvailable, boolean isEvacuatorAvailable, boolean isAvarComAvailable, boolean isHotLineAvailable, boolean isRentAvailable) {
        // One delayed transition animates both the progress swap and the tile changes. For
        // example, setupView(true, false, false, true, true, false) gives wash alpha 1, repair
        // 0.5, evacuation gone, commissioner visible, hot line visible and rent gone.
        TransitionManager.beginDelayedTransition(transitionVG);
        showProgress(false);
        // Wash and repair show availability only through opacity and stay clickable, since their
        // click handlers check the controller again. The middle-group items are removed from
        // layout with GONE instead.
        washServices.setAlpha(isWashAvailable ? 1f : 0.5f);
        repairServices.setAlpha(isRepairAvailable ? 1f : 0.5f);
        evacuation.setVisibility(isEvacuatorAvailable ? View.VISIBLE : View.GONE);
        commissioner.setVisibility(isAvarComAvailable ? View.VISIBLE : View.GONE);
        hotLine.setVisibility(isHotLineAvailable ? View.VISIBLE : View.GONE);
        rent.setVisibility(isRentAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * true hides menu2 and shows the loading view; false does the reverse.
     */
    public void showProgress(boolean isShow) {
        TransitionManager.beginDelayedTransition(transitionVG);
        menu2.setVisibility(isShow ? View.GONE : View.VISIBLE);
        loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}

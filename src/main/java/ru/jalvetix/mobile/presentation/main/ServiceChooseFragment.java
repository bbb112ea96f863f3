/*
 * Lets the user pick a car service from a catalogue loaded per city, body type and model, moving
 * through the state values: categories, groups, services, and two free-text forms for other and
 * photo-repair requests. onViewCreated reads the city and active car and builds the views;
 * loadServices fetches the catalogue, appends local other and repair entries, and findService
 * preselects from the arguments before showList renders the current state into the objects list
 * shown by ServicesAdapter. setCategory, setServiceGroup and setService advance the state, back
 * presses and the search item move it back or across, and onServiceSelected hands the result to
 * the target fragment and closes the screen.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.material.textfield.TextInputLayout;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ru.jalvetix.mobile.BuildConfig;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.domain.entities.WarningItem;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.OverrideBackPressed;
import ru.jalvetix.mobile.interfaces.ToolbarTitle;
import ru.jalvetix.mobile.presentation.adapters.ServicesAdapter;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.cardata.CarBodyActivity;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.WashNotAvailableDialog;
import ru.jalvetix.mobile.presentation.view_holders.ServiceGroupViewHolder;

public class ServiceChooseFragment extends NavigationFragment implements OverrideBackPressed {

    public static final String ARG_FIXED_GROUP = "FixedGroup";
    /**
     * Values of state, switched on by showList and updateTitle; onResume resets to 0, the
     * categories state.
     */
    public static final int STATE_CATEGORIES = 0;
    public static final int STATE_GROUPS = 1;
    public static final int STATE_SERVICES = 2;
    public static final int STATE_OTHER_TEXT = 3;
    public static final int STATE_REPAIR_TEXT = 4;
    public static final String ARG_SHOW_CLEAR_WARNING = "ShowClearWarning";
    public static final String ARG_MODEL_ID = "ModelId";
    public static final String ARG_SERVICE_GROUP = "ServiceGroupId";
    /**
     * Search debounce delay in milliseconds, and below it the shortest non-empty query
     * SearchQueryListener applies.
     */
    public static final int INPUT_SEARCH_DELAY_MS = 500;
    public static final int MIN_QUERY_LENGTH = 3;
    /**
     * Argument key SearchQueryListener checks for a stored query when the search text is emptied.
     */
    public static final String QUERY = "search_query";
    public static final String ARG_STATE = "FragmentState";
    public static final String ARG_SERVICE_ID = "ServiceId";
    public static final String ARG_BODY_ID = "BodyId";
    public static final String ORDER_TYPE = "ORDER_TYPE";

    public View view;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ServicesAdapter adapter;
    public View progressBar;
    public Button selectServiceBtn;
    public View otherServiceContainer;
    public View mainContent;

    public MenuItem searchItem;
    public SearchView searchView;
    /**
     * Shared with SearchQueryListener, which cancels and replaces it on each accepted text change,
     * since a cancelled Timer cannot schedule again; cancelAndCloseSearch cancels it on teardown
     * and before a result is sent.
     */
    public Timer inputTimer;
    public TextView otherText;
    public TextInputLayout prompt;
    public Button saveOtherTextButton;

    /**
     * Empty after initList and replaced by each loaded catalogue; showServices gathers from all of
     * it when no group is chosen, and onServiceSelected searches it for a service's group.
     */
    public List<ServiceCategory> categories;
    public String subcategoryName = "Empty";

    /**
     * Current screen, one of the state values; most transitions set it and then call showList,
     * which renders according to it.
     */
    public int state = STATE_CATEGORIES;

    public String serviceId;
    public String serviceGroupId;
    public String fixedGroup;
    public String orderType;
    public String orderTypeString = "TEMPORARY";
    public String bodyType;
    public String carModelId;

    public Car activeCar;
    public ServiceCategory category;
    public ServiceGroupItem serviceGroup;
    public ServiceItem service;

    public String city;
    public String jsonStringForAnalyticsEvent;

    /**
     * Rows handed to ServicesAdapter; the show methods clear and refill this same list, then call
     * notifyDataSetChanged.
     */
    public ArrayList<Object> objects;

    public boolean canShowCars = false;
    /**
     * Last choice passed to onServiceSelected, kept so a confirmation from the clear-warning
     * dialog, arriving in onActivityResult, can repeat it with confirmed set.
     */
    public ServiceGroupItem lastSelectedServiceGroup;
    public ServiceItem lastSelectedService;
    /**
     * Set false when loadServices starts and true only after a non-empty catalogue has been
     * rendered; back and isOverride leave presses to the host while it is false.
     */
    public boolean loaded = false;

    /**
     * Packs every input into the arguments bundle; initStateFromArguments and initBodyType read it
     * back once the city and car are loaded, and setData rewrites the same keys later.
     */
    public static ServiceChooseFragment getInstance(int state, String serviceId, String serviceGroupId, String fixedGroup,
                                                    String bodyType, String carModelId, String orderType) {
        Bundle args = new Bundle();
        args.putInt(ARG_STATE, state);
        args.putString(ARG_SERVICE_ID, serviceId);
        args.putString(ServiceChooseFragment.ARG_SERVICE_GROUP, serviceGroupId);
        args.putString(ServiceChooseFragment.ARG_FIXED_GROUP, fixedGroup);
        args.putString(ServiceChooseFragment.ARG_BODY_ID, bodyType);
        args.putString(ServiceChooseFragment.ARG_MODEL_ID, carModelId);
        args.putString(ORDER_TYPE, orderType);
        ServiceChooseFragment serviceChooseFragment = new ServiceChooseFragment();
        serviceChooseFragment.setArguments(args);
        return serviceChooseFragment;
    }

    /**
     * Zips the stored city id with the car for the saved active VIN and, on the main thread,
     * initialises in a fixed order: arguments are read before initList hands orderType to the
     * adapter, and activeCar and bodyType are set before the adapter receives them. Views, the
     * list and button bindings therefore exist only after this callback runs.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View v) {
        // Without this, onCreateOptionsMenu is not called and the search item never exists.
        setHasOptionsMenu(true);
        Single.zip(
                FitApp.getRealmHelper().getCityId(),
                FitApp.getRealmHelper().getCarByVin(hawkHelper.getUserActiveVin()),
                (cityId, car) -> new Pair<>(cityId.orNull(), car.orNull())
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pair, throwable) -> {
                    // city is needed before showCategories, which compares it with the warning
                    // city list.
                    city = pair.first;
                    initStateFromArguments();
                    activeCar = pair.second;
                    bodyType = initBodyType();
                    canShowCars = initCanShowCars();
                    initViews(v);
                    initList(v);
                    bindSelectButton();
                    bindOtherText();
                    // The repair-text form needs no catalogue, so only the view is updated and
                    // loaded stays false.
                    if (state != STATE_REPAIR_TEXT)
                        loadServices();
                    else
                        updateView();
                });
    }

    /**
     * Looks up the views; the select button and the other-service container start hidden until
     * updateView sets them per state.
     */
    private void initViews(View v) {
        view = v;
        view.setBackgroundResource(R.drawable.bgr_repeat);
        progressBar = v.findViewById(R.id.progress_bar);
        selectServiceBtn = v.findViewById(R.id.select_service_btn);
        selectServiceBtn.setVisibility(View.GONE);

        otherServiceContainer = v.findViewById(R.id.other_service_container);
        otherServiceContainer.setVisibility(View.GONE);

        mainContent = v.findViewById(R.id.main_content);

        otherText = v.findViewById(R.id.text_service);
        prompt = v.findViewById(R.id.prompt);

        saveOtherTextButton = v.findViewById(R.id.confirm);

        otherText.setHintTextColor(ResourceHelper.getColorFromRes(R.color.grey));
        // getActivity() is used for its assets, so this needs an attached activity.
        FitHelper.initTypeFaceEditTextWithPrompt(prompt, Typeface.createFromAsset(getActivity().getAssets(), "NeoSansPro-Regular.ttf"));
    }

    /**
     * Falls back to "sedan" when the body id argument is missing or null, and stores the model id
     * as a side effect; both become parameters of the catalogue request.
     */
    public String initBodyType() {
        String bodyType = getArguments().getString(ARG_BODY_ID, "sedan");
        carModelId = getArguments().getString(ARG_MODEL_ID);
        return bodyType;
    }

    public boolean initCanShowCars() {
        return false;
    }

    /**
     * Copies the launch arguments into fields; serviceId, serviceGroupId and fixedGroup are later
     * used by findService to preselect.
     */
    private void initStateFromArguments() {
        Bundle args = getArguments();
        state = args.getInt(ARG_STATE, STATE_CATEGORIES);
        serviceId = args.getString(ARG_SERVICE_ID, null);
        serviceGroupId = args.getString(ARG_SERVICE_GROUP, null);
        orderType = args.getString(ORDER_TYPE, null);
        fixedGroup = args.getString(ARG_FIXED_GROUP, null);
    }

    /**
     * Creates fresh objects and categories lists and the adapter over objects; adapter stays null
     * until this runs inside the async callback, which is why the search classes check it.
     */
    private void initList(View v) {
        objects = new ArrayList<>();
        categories = new ArrayList<>();
        recyclerView = v.findViewById(R.id.content);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ServicesAdapter(getActivity(), this, objects, orderType);
        adapter.setActiveCar(activeCar);
        adapter.setBodyType(bodyType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the analytics event with the JSON last stored by the three-argument setService, then
     * submits the chosen group and service.
     */
    private void bindSelectButton() {
        if (selectServiceBtn != null)
            selectServiceBtn.setOnClickListener(view -> {
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.choose_service, jsonStringForAnalyticsEvent);
                onServiceSelected(serviceGroup, service);
            });
    }

    /**
     * Keeps the save button enabled only while the text field is non-empty, and routes a save by
     * state: the other state submits a synthetic service with id "other", while the repair-text
     * state submits no service, so onServiceSelected sends only the typed text.
     */
    private void bindOtherText() {
        otherText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSaveOtherService();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        saveOtherTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == STATE_OTHER_TEXT) {
                    service = new ServiceItem("other", "Другие услуги");
                    ServiceChooseFragment.this.onServiceSelected(serviceGroup, service);
                } else if (state == STATE_REPAIR_TEXT) {
                    ServiceChooseFragment.this.onServiceSelected(null, null);
                }
            }
        });
    }

    private void enableSaveOtherService() {
        int length = otherText.getText().length();
        saveOtherTextButton.setEnabled(length != 0);
    }

    /**
     * Finds the search item and its SearchView; attaching the query listener is deferred through
     * searchView.post, and the expand and collapse listeners switch the list in and out of a
     * catalogue-wide services view.
     */
    private void initSearch(Menu menu) {
        searchItem = menu.findItem(R.id.search);
        searchItem.setIcon(R.drawable.ic_search_white_24dp);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.post(new SearchViewListenerRunnable(this));
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (ServiceChooseFragment.this.categories != null) { // services are loaded
                    // Expanding switches to services with serviceGroup cleared, so showServices
                    // lists the services of every category; if already in services, only the title
                    // is refreshed.
                    if (state != STATE_SERVICES) {
                        state = STATE_SERVICES;
                        serviceGroup = null;
                        showList();
                    } else {
                        updateTitle();
                    }
                    searchView.onActionViewExpanded();
                } else {
                    Toast.makeText(FitApp.getContext(), FitApp.getContext().getString(R.string.services_not_loaded), Toast.LENGTH_SHORT).show();
                }
                hideToolbarTitle(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing text that was present makes SearchView report an empty query change,
                // which SearchQueryListener turns into a delayed reset of the adapter filter.
                searchView.setQuery(null, true);
                // With neither group nor service chosen the list returns to categories; otherwise
                // the current state is redrawn, such as the services of the picked group.
                if ((serviceGroup == null) && (service == null)) {
                    state = STATE_CATEGORIES;
                    showList();
                }
                else {
                    showList();
                }
                hideToolbarTitle(false);
                return true;
            }
        });
    }

    /**
     * Preselects from the arguments after each load. A fixed group selects its category in the
     * groups state, or shows the not-available dialog and closes when the catalogue lacks it,
     * ignoring serviceId. Otherwise, only in the services state, serviceId is matched against
     * every service of every group, setting group, category and service, or else serviceGroupId
     * against every group, setting group and category; the first match ends the search.
     */
    private void findService() {
        if (fixedGroup != null) {
            for (ServiceCategory categoryItem : categories) {
                if (fixedGroup.equals(categoryItem.getId())) {
                    category = categoryItem;
                    state = STATE_GROUPS;
                    break;
                }
            }
            if (category == null) {
                // getActivity() is null once detached; any exception from showing the dialog or
                // closing is only printed.
                try {
                    new WashNotAvailableDialog().show(getActivity().getFragmentManager(), "wash_dialog");
                    CloseThisFragment();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }
        if (state == STATE_SERVICES) {
            if (serviceId != null) {
                for (ServiceCategory categoryItem : categories) {
                    // When the loop reaches the body_repair category, the "repair" id selects that
                    // category in the groups state and ends the search; categories before it are
                    // still scanned for a service with that id.
                    if ("repair".equals(serviceId) && "body_repair".equals(categoryItem.getId())) {
                        category = categoryItem;
                        state = STATE_GROUPS;
                        break;
                    }
                    for (ServiceGroupItem groupItem : categoryItem.getGroups()) {
                        for (ServiceItem serviceItem : groupItem.getServices()) {
                            if (serviceId.equals(serviceItem.getId())) {
                                serviceGroup = groupItem;
                                category = categoryItem;
                                service = serviceItem;
                                return;
                            }
                        }
                    }
                }
            } else if (serviceGroupId != null) {
                for (ServiceCategory categoryItem : categories) {
                    for (ServiceGroupItem groupItem : categoryItem.getGroups()) {
                        if (serviceGroupId.equals(groupItem.getId())) {
                            serviceGroup = groupItem;
                            category = categoryItem;
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean isOverride() {
        // Back is taken here while search is expanded, or after loading in services, other-text,
        // or groups without a fixed group; a fixed group's groups list and the categories list
        // leave back to the host.
        boolean isActionViewExpanded = searchItem != null && searchItem.isActionViewExpanded();
        return isActionViewExpanded || (loaded && (state == STATE_SERVICES || (state == STATE_GROUPS && fixedGroup == null) || state == STATE_OTHER_TEXT));
    }

    /**
     * Returns true when the press was used here. In SERVICES state without a category (the list
     * search opened from categories), back goes to categories.
     */
    public boolean back() {
        if (searchItem != null && searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
            return true;
        } else if (loaded) {
            if (state == STATE_SERVICES) {
                // From services, back goes to groups only when the category has more than one
                // group, because setCategory skips the groups screen for a single group: 3 groups
                // return to groups, 1 returns to categories, and no category, as after search,
                // also returns to categories.
                List<ServiceGroupItem> groupItems = category != null ? category.getGroups() : null;
                if (groupItems != null && groupItems.size() > 1) {
                    state = STATE_GROUPS;
                } else {
                    state = STATE_CATEGORIES;
                }
                showList();
                return true;
            } else if (state == STATE_GROUPS) {
                state = STATE_CATEGORIES;
                showList();
                // The press counts as used only when a fixed group is set.
                return fixedGroup != null;
            } else if (state == STATE_CATEGORIES) {
                return false;
            } else if (state == STATE_OTHER_TEXT) {
                state = STATE_CATEGORIES;
                showList();
                return true;
            }
        }
        // Before loading finishes, and always in the repair-text state, back is left to the host.
        return false;
    }

    /**
     * Asks a host activity implementing NavigationMethod to close this screen; with any other host
     * or none it does nothing.
     */
    public void CloseThisFragment() {
        if (getActivity() != null && getActivity() instanceof NavigationMethod) {
            ((NavigationMethod) getActivity()).closeCurrentFragment();
        }
    }

    /**
     * Cancels any pending search task and collapses search before the views are released.
     */
    @Override
    public void onDestroyView() {
        cancelAndCloseSearch();
        super.onDestroyView();
    }

    /**
     * Called on teardown and before a result is delivered, so no delayed query reaches the adapter
     * afterwards.
     */
    private void cancelAndCloseSearch() {
        if (inputTimer != null) {
            inputTimer.cancel();
        }
        if (searchItem != null) {
            MenuItemCompat.collapseActionView(searchItem);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Hides the progress bar, shows the list and renders the current state; the other and
     * repair-text states share one text form.
     */
    public void showList() {
        if (getProgressBar() != null) getProgressBar().setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_CATEGORIES:
                showCategories();
                break;
            case STATE_GROUPS:
                showGroups();
                break;
            case STATE_SERVICES:
                showServices();
                break;
            case STATE_OTHER_TEXT:
                showOtherText();
                break;
            case STATE_REPAIR_TEXT:
                showOtherText();
                break;
        }
    }

    private void showOtherText() {
        updateView();
    }

    /**
     * Maps state to a title resource for a ToolbarTitle host, leaving 0 for an unknown state, and
     * keeps the title hidden while search is expanded.
     */
    private void updateTitle() {
        int titleId = 0;
        switch (state) {
            case STATE_CATEGORIES:
                titleId = R.string.title_activity_category_choose;
                break;
            case STATE_GROUPS:
                titleId = R.string.title_activity_service_group;
                break;
            case STATE_SERVICES:
                titleId = R.string.title_activity_service_choose;
                break;
            case STATE_OTHER_TEXT:
                titleId = R.string.title_activity_other_service;
                break;
            case STATE_REPAIR_TEXT:
                titleId = R.string.title_activity_photo_repair;
                break;
        }
        if (getActivity() != null && getActivity() instanceof ToolbarTitle) {
            ((ToolbarTitle) getActivity()).setToolbarTitle(titleId);
        }
        hideToolbarTitle(searchItem != null && searchItem.isActionViewExpanded());
    }

    private void hideToolbarTitle(boolean isSearchViewExpanded) {
        if (getActivity() != null && getActivity() instanceof ToolbarTitle) {
            ((ToolbarTitle) getActivity()).hideToolbarTitle(isSearchViewExpanded);
        }
    }

    private void showCategories() {
        if (categories != null) {
            objects.clear();
            addCategoryHeader(objects);
            objects.addAll(categories);
            adapter.notifyDataSetChanged();
            updateView();
        }
    }

    /**
     * Adds a warning row when the current city is in BuildConfig.WARNING_CITY_ID.
     */
    public void addCategoryHeader(ArrayList<Object> list) {
        if (ArrayUtils.contains(BuildConfig.WARNING_CITY_ID, city))
            list.add(new WarningItem(R.string.warning_pskov));
    }

    /**
     * Does nothing until a category is chosen; otherwise lists its groups.
     */
    public void showGroups() {
        if (category != null) {
            objects.clear();
            subcategoryName = category.getName();
            objects.addAll(category.getGroups());
            adapter.notifyDataSetChanged();
            updateView();
        }
    }

    public void setService(ServiceItem service) {
        this.service = service;
    }

    public ServiceItem getService() {
        return service;
    }

    public ServiceGroupItem getServiceGroup() {
        return serviceGroup;
    }

    /**
     * Lists the chosen group's services, or every service of every category when no group is
     * chosen, as after expanding search, with a warning row first for groups in
     * BuildConfig.WARNING_CATEGORY_ID. The adapter's selected index becomes the position of the
     * current service's id within those services, or -1 when it is absent, which keeps the select
     * button disabled.
     */
    public void showServices() {
        ArrayList<ServiceItem> serviceItems = new ArrayList<>();
        if (serviceGroup != null) {
            serviceItems = serviceGroup.getServices();
        } else {
            for (ServiceCategory category : categories) {
                for (ServiceGroupItem groupItem : category.getGroups()) {
                    serviceItems.addAll(groupItem.getServices());
                }
            }
        }
        objects.clear();
        if (serviceGroup != null && ArrayUtils.contains(BuildConfig.WARNING_CATEGORY_ID, serviceGroup.getId()))
            objects.add(new WarningItem(R.string.warning_liquid));

        objects.addAll(serviceItems);
        adapter.setSelectedServiceIndex(-1);
        if (service != null) {
            String serviceId = service.getId();
            if (serviceId != null) {
                for (int i = 0; i < serviceItems.size(); i++) {
                    if (serviceId.equals(serviceItems.get(i).getId())) {
                        adapter.setSelectedServiceIndex(i);
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Refreshes the title and switches between the list and the text form; in services the select
     * button is shown but enabled only when the adapter has a selected index other than -1.
     */
    public void updateView() {
        updateTitle();
        if (state == STATE_OTHER_TEXT || state == STATE_REPAIR_TEXT) {
            mainContent.setVisibility(View.GONE);
            otherServiceContainer.setVisibility(View.VISIBLE);
        } else {
            mainContent.setVisibility(View.VISIBLE);
            otherServiceContainer.setVisibility(View.GONE);
            if (state == STATE_SERVICES) {
                selectServiceBtn.setVisibility(View.VISIBLE);
                selectServiceBtn.setEnabled(adapter != null && adapter.getSelectedServiceIndex() != -1);
            } else {
                selectServiceBtn.setVisibility(View.GONE);
            }
            setBackground();
        }
    }

    /**
     * White behind the services list, the patterned background in every other list state.
     */
    public void setBackground() {
        if (state == STATE_SERVICES)
            view.setBackgroundResource(R.color.white);
        else
            view.setBackgroundResource(R.drawable.bgr_repeat);
    }

    /**
     * Stores the analytics payload that the select button later sends, then records the service.
     */
    public void setService(ServiceItem service, int position, String jsonEventData) {
        this.jsonStringForAnalyticsEvent = jsonEventData;
        setService(service, position);
    }

    /**
     * A category with exactly one group skips the groups screen and goes straight to
     * setServiceGroup with it; with none or several groups the groups list is shown, e.g. 3 groups
     * give three rows.
     */
    public void setCategory(ServiceCategory category, int position) {
        this.category = category;
        List<ServiceGroupItem> groupItems = category.getGroups();
        if (groupItems.size() == 1) {
            setServiceGroup(groupItems.get(0), position);
        } else {
            state = STATE_GROUPS;
            showList();
        }
    }

    /**
     * Routes by group id: "other" opens the text form, "repair" submits a synthetic repair service
     * at once through onServiceSelected, which may first ask for confirmation, and any other id
     * shows the group's services.
     */
    public void setServiceGroup(ServiceGroupItem groupItem, int position) {
        serviceGroup = groupItem;
        String groupItemId = groupItem.getId();
        if (ArrayUtils.contains(BuildConfig.WARNING_CATEGORY_ID, groupItemId))
            objects.add(new WarningItem(R.string.warning_pskov));

        if (groupItemId != null && groupItemId.equals("other")) {
            state = STATE_OTHER_TEXT;
            showList();
        } else if (groupItemId != null && groupItemId.equals("repair")) {
            ServiceItem serviceItem = new ServiceItem("repair", "Оценка стоимости ремонта по фото");
            serviceItem.setParent(groupItem);
            ServiceChooseFragment.this.setService(serviceItem, position);
            // service here is the field setService just set to serviceItem.
            ServiceChooseFragment.this.onServiceSelected(groupItem, service);
        } else {
            showGroupServices(groupItem, position);
        }
    }

    /**
     * Only moves to services; showServices reads serviceGroup, which the caller has already set.
     */
    public void showGroupServices(ServiceGroupItem groupItem, int position) {
        state = STATE_SERVICES;
        showList();
    }

    /**
     * Records the service and lets updateView re-evaluate the select button.
     */
    public void setService(ServiceItem service, int position) {
        this.service = service;
        updateView();
    }

    public void setExpandedGroupIcon(ServiceGroupViewHolder viewHolder) {
        viewHolder.arrow.setVisibility(View.GONE);
        viewHolder.separator.setVisibility(View.GONE);
    }

    /**
     * initSearch needs the R.id.search item from this menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cities, menu);
        initSearch(menu);
    }

    /**
     * Re-reads the stored city id and, when it is non-null and differs from city, returns to the
     * categories state (0) and reloads; a missing or unchanged city leaves the screen as it is.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();

        FitApp.getRealmHelper().getCityId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cityId, throwable) -> {
                    String newCity = cityId == null ? null : cityId.orNull();
                    if (newCity != null && !newCity.equals(city)) {
                        city = newCity;
                        state = 0;
                        loadServices();
                    }
                });
    }

    @Override
    @Nullable
    public String getToolbarTitle() {
        // Titles are set per state through updateTitle rather than here.
        return null;
    }

    @Override
    public
    @LayoutRes
    int getFragmentLayoutId() {
        return R.layout.fragment_service_choose;
    }

    /**
     * Handles three results: a different VIN from the user-cars screen swaps the active car
     * asynchronously, saves the VIN and reloads; a new body type updates the adapter and reloads;
     * a confirmation (button_code 1) from the clear-warning dialog repeats the last selection with
     * confirmed set, so the dialog is not shown again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.USER_CARS_ACTIVITY) {
            String vin = data.getStringExtra(UserCarsActivity.USER_CARS_VIN);
            if (vin != null && !vin.equals(activeCar != null ? activeCar.getVin_number() : null)) {
                FitApp.getRealmHelper().getCarByVin(vin).observeOn(AndroidSchedulers.mainThread()).subscribe((car, throwable) -> {
                    activeCar = car != null ? car.orNull() : null;
                    adapter.setActiveCar(activeCar);
                });
                hawkHelper.setUserActiveVin(vin);
                loadServices();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == CarDataActivity.SELECT_CAR_BODY) {
            String newSelectedBodyType = data.getStringExtra(CarBodyActivity.SELECT_CAR_BODY);
            if (newSelectedBodyType != null && !newSelectedBodyType.equals(bodyType)) {
                bodyType = newSelectedBodyType;
                adapter.setBodyType(bodyType);
                // findService picks the chosen group and service again, by id, from the new catalogue.
                serviceGroupId = serviceGroup != null ? serviceGroup.getId() : null;
                serviceId = service != null ? service.getId() : null;
                // findService applies these ids only in the services state; in other states the
                // reload just redraws the current screen.
                loadServices();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == ParentDialogFragment.DIALOG_REQUEST) {
            if (data.getIntExtra("button_code", 0) == 1) {
                onServiceSelected(lastSelectedServiceGroup, lastSelectedService, true);
            }
        }
    }

    public void onServiceSelected(ServiceGroupItem serviceGroup, ServiceItem service) {
        onServiceSelected(serviceGroup, service, false);
    }

    /**
     * Records the choice, then for the repair service with ARG_SHOW_CLEAR_WARNING set and no
     * confirmation shows the warning dialog and stops; the answer comes back through
     * onActivityResult. Otherwise it sends the target fragment an Intent: for "other" the group id
     * and typed text, for a catalogue service its group, ids, name, prices and currency, and with
     * no service only the typed text, if any. The screen then closes even when nothing was sent.
     */
    public void onServiceSelected(ServiceGroupItem serviceGroup, ServiceItem service, boolean confirmed) {
        lastSelectedService = service;
        lastSelectedServiceGroup = serviceGroup;
        if (service != null && "repair".equals(service.getId()) && !confirmed && getArguments().getBoolean(ARG_SHOW_CLEAR_WARNING, false))
            DialogManager.showDialogServiceClearWarning(getActivity(), this, ParentDialogFragment.DIALOG_REQUEST);
        else {
            if (service != null) {
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    if ("other".equals(service.getId())) {
                        intent.putExtra("serviceGroupId", "other");
                        intent.putExtra("otherServiceMessage", otherText.getText().toString());
                    } else {
                        // With no group given, as for a service picked from the catalogue-wide
                        // search list, the owning group is found by list membership; if several
                        // groups hold the service, the last one scanned wins.
                        if (serviceGroup == null && categories != null) {
                            for (ServiceCategory category : categories){
                                List<ServiceGroupItem> groups = category.getGroups();
                                if (groups != null) {
                                    for (ServiceGroupItem groupItem : groups){
                                        if (groupItem.getServices() != null)
                                            if (groupItem.getServices().contains(service))
                                                serviceGroup = groupItem;
                                    }
                                }
                            }
                        }
                        if (serviceGroup != null) {
                            intent.putExtra("serviceGroupId", serviceGroup.getId());
                            intent.putExtra("serviceGroupName", serviceGroup.getName());
                        }
                        intent.putExtra("serviceId", service.getId());
                        intent.putExtra("serviceOneCId", service.getId());
                        intent.putExtra("serviceName", service.getName());
                        intent.putExtra("servicePrice", service.getPrice());
                        intent.putExtra("serviceBonusPrice", service.getBonusPrice());
                        // The currency goes as a one-element list under serviceCurrency.
                        ArrayList list = new ArrayList<>();
                        list.add(service.getCurrency());
                        intent.putParcelableArrayListExtra("serviceCurrency", list);
                    }
                    // Search is closed and its timer cancelled before the result is delivered.
                    cancelAndCloseSearch();
                    getTargetFragment().onActivityResult(
                            getTargetRequestCode(),
                            Activity.RESULT_OK,
                            intent
                    );
                }
            } else if (otherText.getText() != null && !otherText.getText().toString().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("otherServiceMessage", otherText.getText().toString());
                getTargetFragment().onActivityResult(
                        getTargetRequestCode(),
                        Activity.RESULT_OK,
                        intent
                );
            }
            CloseThisFragment();
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Fetches the catalogue for the stored city with the current body type and model, showing the
     * progress bar and clearing loaded meanwhile. With a fixed group only categories with that id
     * are kept, so a missing group yields an empty list. The subscriber then finishes the screen
     * on an empty result, or adds local entries, preselects and renders.
     */
    @SuppressLint("CheckResult")
    public void loadServices() {
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        loaded = false;
        if (getProgressBar() != null)
            getProgressBar().setVisibility(View.VISIBLE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.GONE);

        CommonUtils.applyApiConversion(
                FitApp.getRealmHelper().getCityId()
                        .flatMap(cityId -> service.serviceCategories(hawkHelper.getToken(), cityId.orNull(), getLoadServicesBodyType(), getLoadServicesModelId())))
                .map(serviceCategories -> {
                    List<ServiceCategory> categoryList = new ArrayList<>();
                    if (fixedGroup != null) {
                        for (int i = 0; i < serviceCategories.size(); i++) {
                            ServiceCategory category = serviceCategories.get(i);
                            if (fixedGroup.equals(category.getId())) {
                                categoryList.add(category);
                            }
                        }
                        serviceCategories = categoryList;
                    }
                    return serviceCategories;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<ServiceCategory>>() {
                    @Override
                    public void onDataLoad(List<ServiceCategory> result) {
                        categories = result;

                        if (categories == null || categories.isEmpty()) {
                            // No catalogue ends the screen; onServiceSelected(null, null) still
                            // sends any typed text.
                            onServiceSelected(null, null);
                            return;
                        }

                        // A normal catalogue gets the local other category and repair group; a
                        // fixed body_repair catalogue gets only the repair group.
                        if (fixedGroup == null)
                            addExtraServices(categories);
                        else if (fixedGroup.equals("body_repair")) {
                            addRepairService(categories);
                        }
                        findService();
                        showList();
                        // Set last, after rendering, so back handling starts only once the list is
                        // shown.
                        loaded = true;
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        // loaded stays false after an error, so back presses go to the host.
                        DialogManager.showDialogMessage(getFragmentManager(), appError.getMessage());
                    }

                    @Override
                    public void hideProgressIndicator() {
                        if (getProgressBar() != null)
                            getProgressBar().setVisibility(View.GONE);
                    }

                });
    }

    public void addExtraServices(List<ServiceCategory> categories) {
        addOtherService(categories);
        addRepairService(categories);
    }

    /**
     * Appends a local category holding one empty group, both with id "other"; picking it reaches
     * setServiceGroup directly, because setCategory skips single-group categories, and that opens
     * the text form.
     */
    public void addOtherService(List<ServiceCategory> categories) {
        ServiceCategory otherCategory = new ServiceCategory("other", "Другие услуги");
        ServiceGroupItem otherGroupItem = new ServiceGroupItem("other", "Другие услуги");
        otherGroupItem.setServices(new ArrayList<>());
        List<ServiceGroupItem> list = new ArrayList<>();
        list.add(otherGroupItem);
        otherCategory.setGroups(list);
        categories.add(otherCategory);
    }

    /**
     * Appends a local "repair" group with no services to every category with id body_repair;
     * picking it makes setServiceGroup submit the repair service directly.
     */
    public void addRepairService(List<ServiceCategory> categories) {
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            ServiceCategory category = categories.get(i);
            if ("body_repair".equals(category.getId())) {
                List<ServiceGroupItem> groupItems = category.getGroups();
                if (groupItems != null) {
                    ServiceGroupItem repairGroup = new ServiceGroupItem("repair", "Оценка стоимости ремонта по фото");
                    repairGroup.setServices(new ArrayList<>());
                    groupItems.add(repairGroup);
                }
            }
        }
    }

    /**
     * Supplies the body type parameter of the catalogue request in loadServices, as the next
     * method supplies the model id.
     */
    public String getLoadServicesBodyType() {
        return bodyType;
    }

    public String getLoadServicesModelId() {
        return carModelId;
    }

    public View getProgressBar() {
        return progressBar;
    }

    /**
     * Rewrites the launch arguments in place without touching the fields, so the values apply when
     * initStateFromArguments next runs; the fragment must already have arguments, as getInstance
     * sets.
     */
    public void setData(int state, String serviceId, String serviceGroupId, String fixedGroup) {
        Bundle args = getArguments();
        args.putInt(ARG_STATE, state);
        args.putString(ARG_SERVICE_ID, serviceId);
        args.putString(ARG_SERVICE_GROUP, serviceGroupId);
        args.putString(ARG_FIXED_GROUP, fixedGroup);
    }
}

/*
 * Lists service prices for the user's active car and city, first as categories and then, after a
 * tap, as the groups of one category. onViewCreated looks up the car by the stored VIN and builds
 * the RecyclerView. reloadOnResume, called there and on each resume, starts loadServices when the
 * city changes or the last load failed. loadServices fetches categories for the city, body type
 * and car model, and showCategories fills objects with one header plus the categories. The state
 * field tracks which level is shown; a back press at group level returns to categories, and
 * tapping a service opens the service entry screen.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.Triple;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BodyTypeItem;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CarSelect;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.interfaces.OverrideBackPressed;
import ru.jalvetix.mobile.presentation.adapters.PricesAdapter;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.CarBodyActivity;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;

/**
 * A view displaying prices for all services.
 */
public class PricesFragment extends PlaceholderFragment implements PricesAdapter.SelectService, OverrideBackPressed {

    /**
     * Values for state: the categories level and the groups-of-one-category level.
     */
    public static int STATE_CATEGORIES = 0;
    public static int STATE_ITEMS = 1;
    public static final String ORDER_TYPE = "ORDER_TYPE";

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public PricesAdapter adapter;
    public ArrayList<Object> objects;
    public View progressBar;
    /**
     * City id of the last load. reloadOnResume compares against it, and onViewCreated clears it so
     * the first check with a known city loads.
     */
    public String city;
    public String vinNumber;
    public String bodyType;
    public boolean canShowCars = false;
    public int state = STATE_CATEGORIES;

    public List<ServiceCategory> serviceCategories;
    /**
     * Set when a load fails, so the next resume reloads even in the same city.
     */
    private boolean reloadNeeded = false;

    public ArrayList<Object> getObjects() {
        return objects;
    }

    public View getProgressBar() {
        return progressBar;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public static Fragment getInstance(String orderType) {
        Bundle bundle = CommonUtils.bundleOf(ORDER_TYPE, orderType);
        Fragment fragment = new PricesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        city = null;
        progressBar = root.findViewById(R.id.progress_bar);
        vinNumber = hawkHelper.getUserActiveVin();

        getCarUsingVin().observeOn(AndroidSchedulers.mainThread()).subscribe(carOpt -> {
            // The lookup is asynchronous; if the view was replaced or destroyed in the meantime,
            // this result belongs to an old root and is dropped.
            if (getView() != root) {
                return;
            }
            // Body type starts as "sedan" on every view creation; only a result from the body
            // picker changes it.
            bodyType = "sedan";
            root.setBackgroundResource(R.drawable.bgr_repeat);
            root.findViewById(R.id.select_service_btn).setVisibility(View.GONE);
            initRecyclerView(root, carOpt.orNull());
            // Called here because an onResume before this point finds objects null and loads
            // nothing.
            reloadOnResume();
        });
    }

    private Single<Optional<Car>> getCarUsingVin() {
        return FitApp.getRealmHelper().getCarByVin(vinNumber);
    }

    private void initRecyclerView(View root, Car car) {
        // objects is handed to the adapter; later code edits it in place and then calls
        // notifyDataSetChanged.
        objects = new ArrayList<>();
        recyclerView = (RecyclerView) root.findViewById(R.id.content);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getArguments();
        // Without ORDER_TYPE in the arguments, the adapter gets null.
        String orderType = bundle.getString(ORDER_TYPE, null);
        // specify an adapter
        adapter = new PricesAdapter(getActivity(), this, objects, orderType);
        adapter.setCar(car);
        adapter.setBodyType(bodyType);
        recyclerView.setAdapter(adapter);
    }


    @SuppressLint("CheckResult")
    public void reloadOnResume() {
        // Reloads only when a city id exists and differs from the last one loaded, so repeated
        // resumes in the same city keep the current list, unless the last load failed. Nothing
        // loads before the list exists. The city id is read after a 100 ms delay.
        FitApp.getRealmHelper()
                .getCityId()
                .delay(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cityOpt, throwable)  -> {
                    // On error cityOpt is null, and nothing is reloaded.
                    String cityId = cityOpt == null ? null : cityOpt.orNull();
                    if (cityId != null && (reloadNeeded || !cityId.equals(city)) && objects != null) {
                        city = cityId;
                        // Cleared before loading; onDataError sets it again if this load fails.
                        reloadNeeded = false;
                        objects.clear();
                        loadServices();
                    }
                });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_service_choose;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowChecked() {
        return false;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {
    }

    @Override
    public void resumeFragment() {
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public int getGroupIcon(ServiceGroupItem groupItem) {
        return FitHelper.getIconGroup(groupItem.getId());
    }

    /**
     * Replaces the category list with the tapped category's groups, all collapsed; a category
     * without groups gives an empty list at group level.
     */
    @Override
    public void onServiceCategoryClick(ServiceCategory category) {
        objects.clear();
        List<ServiceGroupItem> groups = category.getGroups();
        if (groups != null) {
            objects.addAll(resetExpanded(groups));
        }
        initAdapterData(STATE_ITEMS, category);
    }

    /**
     * Shows the list, hides the spinner and redraws. A null category keeps the adapter's current
     * one, so returning to categories passes null. The adapter is built here only if
     * initRecyclerView has not made one.
     */
    public void initAdapterData(int newState, ServiceCategory category) {
        state = newState;
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new PricesAdapter(getActivity(), this, objects, category);
        } else {
            if (category != null) {
                adapter.setCategory(category);
            }
        }
        adapter.setBodyType(bodyType);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Collapses each group in place and returns the same list, so groups open collapsed every time
     * their category is entered.
     */
    private List<ServiceGroupItem> resetExpanded(List<ServiceGroupItem> serviceGroupItems) {
        for (ServiceGroupItem item : serviceGroupItems) {
            item.setExpanded(false);
        }
        return serviceGroupItems;
    }

    /**
     * Finds the category and group that contain a service with the same id. The first match sends
     * two analytics events named after them and opens the service entry screen with the tapped
     * service's own details. If nothing matches, nothing happens.
     */
    @Override
    public void onServiceClick(ServiceItem service, String fromScreen) {
        for (ServiceCategory category : serviceCategories) {
            if (category.getGroups() == null) {
                continue;
            }
            for (ServiceGroupItem groupItem : category.getGroups()) {
                for (ServiceItem arrayService : groupItem.getServices()) {
                    if (service.getId().equals(arrayService.getId())) {
                        yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("price&services", "common"));
                        yandexAnalytics.onEventWithParameters(AnalyticsEvents.choose_service,  OrderInitHelper.getEventOrderQuadrupleParamScreen(fromScreen, category.getName(), groupItem.getName(), arrayService.getName()));

                        ActivityHelper.startFragmentEntryToService(getActivity(), groupItem.getId(), groupItem.getName(),
                                service.getPrice(), service.getBonusPrice(), service.getId(), service.getOneCId(), service.getName(), service.getCurrency(), null);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Exactly one header goes before the categories: a car selector when cars can be shown,
     * otherwise a body-type picker.
     */
    public void initHeaders(boolean isCarSelected) {
            if (isCarSelected) {
                objects.add(new CarSelect());
            } else {
                objects.add(new BodyTypeItem());
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result checks are independent, and each reloads only when the returned value
        // differs from the current one.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.USER_CARS_ACTIVITY) {
            String vin = data.getStringExtra(UserCarsActivity.USER_CARS_VIN);
            if (vin != null && !vin.equals(vinNumber)) {
                yandexAnalytics.onEvent(AnalyticsEvents.change_auto);
                vinNumber = vin;
                getCarUsingVin()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(carOpt -> {

                            adapter.setCar(carOpt.orNull());
                            // The active VIN is saved before loadServices, because its body-type
                            // lookup reads the VIN back from storage.
                            hawkHelper.setUserActiveVin(vinNumber);
                            loadServices();
                        });
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == CarDataActivity.SELECT_CAR_BODY) {
            String bodyType = data.getStringExtra(CarBodyActivity.SELECT_CAR_BODY);
            if (bodyType != null && !bodyType.equals(this.bodyType)) {
                yandexAnalytics.onEvent(AnalyticsEvents.change_auto);
                this.bodyType = bodyType;
                adapter.setBodyType(this.bodyType);
                loadServices();
            }
        }
    }

    /**
     * Zips three values into the request parameters: the city, a body type and the car model id.
     * The body type comes from storage for the active VIN when initCanShowCars is true, and from
     * the local field otherwise; the model id is null when there is no car. For example, no cars,
     * bodyType "sedan" and city "c1" request (c1, sedan, null). The result is paired with a fresh
     * initCanShowCars value before it reaches the main thread.
     */
    public void loadServices() {
        RetrofitService ageService = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        CommonUtils.applyApiConversion(
                Single.zip(
                        Single.just(city),
                        initCanShowCars().flatMap(canShowCar -> canShowCar ?
                                        FitApp.getRealmHelper().getBodyType(hawkHelper.getUserActiveVin()) :
                                        Single.just(bodyType)),
                        getCarUsingVin().map(car -> car.transform(Car::getCar_model_id)),
                        (cityId, carBodyType, modelId) -> new Triple<>(cityId, carBodyType, modelId.orNull()))
                .observeOn(Schedulers.newThread())
                .flatMap(triple -> ageService.serviceCategories(hawkHelper.getToken(), triple.getFirst(), triple.getSecond(), triple.getThird())))
                .flatMap(categories -> initCanShowCars().map(canShowCars ->  new Pair<>(categories, canShowCars)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void hideProgressIndicator() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDataLoad(Object data) {
                        // The cast holds because the chain ends by emitting a Pair of the
                        // categories and the car flag.
                        Pair<List<ServiceCategory>, Boolean> pair = (Pair<List<ServiceCategory>, Boolean>)data;
                        PricesFragment.this.serviceCategories = pair.first;
                        canShowCars = pair.second;
                        showCategories();
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // Lets the next resume retry even if the city has not changed.
                        reloadNeeded = true;
                        if (recyclerView != null) {
                            // The list reappears with whatever objects holds; if reloadOnResume
                            // cleared it, the list is empty.
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                    }
                });
    }

    /**
     * Does nothing before the first successful load and leaves state unchanged; otherwise it
     * rebuilds the header plus all categories and returns to the categories level.
     */
    private void showCategories() {
        if (serviceCategories != null) {
            objects.clear();
            initHeaders(canShowCars);
            objects.addAll(serviceCategories);
            initAdapterData(STATE_CATEGORIES, null);
        }
    }

    /**
     * True only when there is at least one car and every car has a non-empty body type. For
     * example, no cars gives false, and two cars where the second has body type "" also give
     * false.
     */
    private Single<Boolean> initCanShowCars() {
        return FitApp.getRealmHelper()
                .getCars()
                .map(cars -> {
                    // has cars and they have body type
                    boolean e = true;
                    if (cars.size() == 0) {
                        e = false;
                    } else {
                        for (int i = 0; i < cars.size(); ++i) {
                            String bodyType = cars.get(i).getBody_type();
                            if (bodyType == null || bodyType.equals("")) {
                                e = false;
                                break;
                            }
                        }
                    }
                    return e;
                });
    }

    @Override
    public void onBackPressed() {
        // EvacuatorPricesFragment also closes itself through the host; the state check below still
        // runs afterwards.
        if (getActivity() != null && getActivity() instanceof NavigationMethod && this instanceof EvacuatorPricesFragment) {
            ((NavigationMethod) getActivity()).closeCurrentFragment();
        }
        if (state == STATE_ITEMS) {
            showCategories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rechecks the city, so a city changed elsewhere reloads the prices.
        reloadOnResume();
    }

    /**
     * True only at group level, the one level where onBackPressed has a step of its own.
     */
    @Override
    public boolean isOverride() {
        return state == STATE_ITEMS;
    }

}

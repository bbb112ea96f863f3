/*
 * Fetches the user's cars by token and phone and lists them for multi-selection. Confirm posts the
 * selected cars to the server. The returned cars are then written to Realm, and mileage alarms and
 * alarms for their VINs are loaded in parallel and stored. Finally, the stored cars are updated
 * before the screen moves on. State shared across these steps: the adapter's selection feeds both
 * the request and the active-VIN choice, and birthday is captured on load and reused on save.
 * nextScreen is the single exit point and adjusts static FitHelper flags.
 */
package ru.jalvetix.mobile.presentation.cardata;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.UserWithCars;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.MileageAlarmsHelper;
import ru.jalvetix.mobile.helpers.ProfileInfoUpdateHelper;
import ru.jalvetix.mobile.presentation.adapters.ListWithMultiSelectedAdapter;

public class SelectedUserCarsActivity extends AppCompatActivity {
    public ListWithMultiSelectedAdapter adapter;
    public TextView toolbarTitle;
    public Button confirm,
            nextGarage;
    public ProgressDialog progressDialog;
    /**
     * This is taken from FitApp when the activity is constructed. It supplies the token, phone,
     * user name and active VIN used throughout.
     */
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public RetrofitService service;
    public View progressBar;
    /**
     * This is null until the car list loads successfully. While it is null, saveSelectedCars
     * leaves the owner's birthday as CreateCar set it.
     */
    public String birthday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city-list layout is reused here, which is why its always-visible search field is
        // hidden a few lines below.
        setContentView(R.layout.activity_cities);

        initToolbar();
        setVisibilityHomeButton(true);
        initRecyclerView();
        findViewById(R.id.alwaysSearch).setVisibility(View.GONE);

        progressBar = findViewById(R.id.progress_bar);
        confirm = findViewById(R.id.confirm);

        toolbarTitle.setText(getResources().getString(R.string.title_activity_selected_user_cars));
        // The 48dp right padding is converted to pixels with the display metrics. For example, at
        // density 2.0 it becomes 96px.
        toolbarTitle.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()), 0);

        // This service is used only by the save chain. loadingUserCars fetches its own instance
        // from RetrofitManager.
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        loadingUserCars();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelectedCars();
            }
        });

        nextGarage = (Button) findViewById(R.id.next_garage);
        nextGarage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This static flag is raised before leaving, and nextScreen does not reset it.
                FitHelper.openGarage = true;
                nextScreen();
            }
        });
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setHasFixedSize(true);

        adapter = new ListWithMultiSelectedAdapter<>(this, new ArrayList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setVisibilityHomeButton(Boolean state) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(state);
            actionBar.setHomeButtonEnabled(state);
        }
    }

    private void loadingUserCars() {
        Single<UserWithCars> observable = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .carsByPhone(hawkHelper.getToken(), hawkHelper.getUserPhone()));
        observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void hideProgressIndicator() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDataLoad(Object o) {
                        UserWithCars result = (UserWithCars) o;
                        ArrayList<Car> cars = result.getCars();
                        adapter.setArrayList(cars);
                        // The confirm button is made visible only after a successful load.
                        confirm.setVisibility(View.VISIBLE);

                        // nothing to choose from: move on right away
                        if(cars.size() == 0)
                            nextScreen();

                        ProfileInfoUpdateHelper.update(result);
                        birthday = result.getBirthday();
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), appError.getMessage());
                    }
                });
    }

    /**
     * If openMainActivity is set, the main-screen refresh flags are reset. The main/cities
     * redirect happens only when the stored flag is set. finish() runs in every case.
     */
    private void nextScreen() {
        if (FitHelper.openMainActivity) {
            FitHelper.refreshMainFragment = 0;
            FitHelper.refreshSms = true;
            FitHelper.refreshDrawer = true;
        }
        if (hawkHelper.needsShowCarsAfterUnregService()) {
            // The flag is cleared before redirecting, so the redirect happens once per time it is
            // set.
            hawkHelper.setNeedsShowCarsAfterUnregeService(false);
            ActivityHelper.startMainActivityOrShowCities(this);
        }
        finish();
    }

    private void saveSelectedCars() {
        // The dialog stays up until hideProgressIndicator runs for this chain.
        progressDialog = DialogManager.initAndShowProgressDialog(this);
        CreateCar reqVin = new CreateCar(hawkHelper.getToken(), hawkHelper.getUserName(), adapter.getSelectedList(), true);
        // The server's yyyy-MM-dd is copied as is; setBirthday expects dd.MM.yyyy.
        if (birthday != null)
            reqVin.getOwner().birthday = birthday;
        // The chain posts the selection, then runs finishCreateCars on the cars the server
        // returns, and calls nextScreen only after all of it succeeds. A failure at any stage
        // skips the remaining stages and shows its message instead.
        CommonUtils.applyApiConversion(service.cars(reqVin)
                .subscribeOn(Schedulers.computation()))
                .flatMap(reqResult -> finishCreateCars(reqResult.getCars()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onDataLoad(Object result) {
                        nextScreen();
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), appError.getMessage());
                    }
                });
    }

    /**
     * Ordering matters here: the active VIN is chosen first, then the returned cars are written,
     * their VINs are collected, and only then are the alarms loaded.
     */
    private Single<Boolean> finishCreateCars(ArrayList<Car> cars) {
        // the first selected car becomes the active one if none is set yet
        if (adapter.getSelectedList().size() > 0 && hawkHelper.getUserActiveVin() == null) {
            // The adapter list is raw, so the element must be cast to Car to read its VIN.
            String vin = ((Car) adapter.getSelectedList().get(0)).getVin_number();
            hawkHelper.setUserActiveVin(vin);
        }

        return FitApp.getRealmHelper().writeCars(cars)
                .map(carsList -> {
                    // VINs keep the order of the written list. For example, two stored cars yield
                    // a two-element VIN list for the alarm requests.
                    List<String> vinList = new ArrayList<>();
                    for (int i = 0; i < carsList.size(); i++) {
                        vinList.add(carsList.get(i).getVin_number());
                    }
                    return vinList;
                })
                .subscribeOn(Schedulers.computation())
                .flatMap(vins -> loadingAlarmByMileage(vins));
    }

    private Single<Boolean> loadingAlarmByMileage(List<String> vinList) {

        return Single.just(vinList)
                .flatMap(vins -> {

                    Single<List<AlarmMileage>> alarmsMileageSingle = loadAndReplaceMileageAlarms(vins);
                    Single<List<Alarm>> alarmsSingle = loadingAlarm(vins);

                    // zip subscribes to both sources, and each one runs on the computation
                    // scheduler. The zip succeeds only when both succeed, and their values are
                    // discarded in favour of true.
                    return Single.zip(alarmsMileageSingle, alarmsSingle, (alarmsMileage, alarms) -> true);
                })
                .flatMap(fillAlarms -> {
                    // The outer vinList is used here; it is the same list that was passed into the
                    // zip.
                    return FitApp.getRealmHelper().updateCars(vinList);
                });
    }

    private Single<List<AlarmMileage>> loadAndReplaceMileageAlarms(List<String> vinList) {

        // Mileage alarms for all given VINs are requested in one call and flattened by
        // MileageAlarmsHelper. The stored mileage alarms for those VINs are then replaced rather
        // than appended to.
        return CommonUtils.applyApiConversion(service.mileageAlarms(hawkHelper.getToken(), vinList)
                .subscribeOn(Schedulers.computation()))
                .flatMap(carAlarmMileageResponse -> {
                    List<AlarmMileage> loadedMileageAlarms = MileageAlarmsHelper.getAllAlarms(carAlarmMileageResponse);
                    return FitApp.getRealmHelper().replaceMileageAlarms(loadedMileageAlarms, vinList);
                });
    }

    private Single<List<Alarm>> loadingAlarm(List<String> vinList) {
        // Alarms for the same VINs are fetched and written to Realm. Their list is what feeds the
        // zip in loadingAlarmByMileage.
        return CommonUtils.applyApiConversion(service
                .alarms(hawkHelper.getToken(), vinList)
                .subscribeOn(Schedulers.computation()))
                .flatMap(alarms -> FitApp.getRealmHelper().writeAlarms(alarms));
    }
}

/*
 * Lets the user pick a city from a list of countries and their cities, then registers that city
 * with the server and opens the main screen. On start it reads the stored active city and fetches
 * the country list together. If no city is stored, it tries to find a location through Google Play
 * services, asking for location permission first if needed, and preselects the nearest city. The
 * selected city, country list, location, search text and the id of the selected city's country are
 * shared fields. Each change redraws the adapter through showData, which filters, orders and
 * groups the rows. Confirming or clicking a city runs checkedItems, which sends the city and a
 * device token, saves the city locally, may store the returned auth token and hands off to
 * ActivityHelper.
 */
package ru.jalvetix.mobile.presentation.cities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Countries;
import ru.jalvetix.mobile.domain.entities.Country;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.permissions.PermissionsChecker;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.CountriesAndCitiesAdapter;
import ru.jalvetix.mobile.presentation.base.ParentWithSearchActivity;
import ru.jalvetix.mobile.presentation.view_holders.CityViewHolder;

/**
 * Acts as its own Play services connection listener and as the listener for city row clicks.
 */
public class CitiesActivity extends ParentWithSearchActivity<String> implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CityViewHolder.CityViewHolderListener {
    /**
     * onActivityResult matches this code to pick out the result of the permission screen started
     * in onConnected.
     */
    public static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Intent flag; when true, onCreate shows the city-not-found dialog straight away.
     */
    public static final String SHOW_DIALOG = "show_dialog";
    public static final String[] LOCATION_PERMISSIONS =  new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set in onDestroy; asynchronous callbacks check it so they stop before touching views of a
     * destroyed activity.
     */
    public boolean activityDestroyed;
    /**
     * Transition resources read from the intent; -1 (the default when absent) means
     * overrideCloseAnimation leaves the system transition alone.
     */
    public int startAnim, endAnim;
    /**
     * Null means no filtering; otherwise a case-insensitive substring of city names.
     */
    public String searchText;
    /**
     * Current selection: the stored active city, the nearest detected city or a clicked row.
     * checkedItems reads its id, so it must be non-null by then.
     */
    public City city;
    public Location location;
    public RetrofitService service;

    public CountriesAndCitiesAdapter countriesAndCitiesAdapter;
    /**
     * Stays null until loadingCities succeeds; checkDetectedCity and getCountriesAndCities treat
     * null as nothing to show.
     */
    public List<Country> countries;
    public GoogleApiClient mGoogleApiClient;
    public ProgressDialog progressDialog;
    public PermissionsChecker checker;
    /**
     * Set by getFilteredCity when the selected city is found; raiseCountriesAndCitiesSublistUp
     * moves that country's block to the top.
     */
    public String countryId;
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();
    /**
     * Limits the permission screen to one launch per activity instance; a later connection goes
     * straight to findLocation.
     */
    public boolean permissionsShown = false;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        checker = new PermissionsChecker(this);
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        startAnim = getIntent().getIntExtra("finish_start_animation", -1);
        endAnim = getIntent().getIntExtra("finish_end_animation", -1);
        if (getIntent().getBooleanExtra(SHOW_DIALOG, false)) {
            DialogManager.showDialogMessage(getSupportFragmentManager(), getString(R.string.city_not_found));
        }
        activityDestroyed = false;
        super.onCreate(savedInstanceState);
        // The adapter is created once this query or the city list emits, whichever comes first.
        // Code that runs before then has to check countriesAndCitiesAdapter for null.
        FitApp.getRealmHelper().getActiveCity().observeOn(AndroidSchedulers.mainThread()).subscribe((city, throwable) -> {
            // On error the result wrapper is null and the field keeps its value; an empty stored
            // city gives null through orNull. The adapter is created either way.
            if (city != null) this.city = city.orNull();
            initAdapter();
        });
    }

    @Override
    public void onDestroy() {
        // Raised before super.onDestroy so callbacks arriving during or after teardown see it.
        activityDestroyed = true;
        super.onDestroy();
    }

    private void initAdapter() {
        // Both the active-city query and loadingCities call this; whichever runs second returns
        // here, so there is one adapter with one listener.
        if (countriesAndCitiesAdapter != null) return;
        countriesAndCitiesAdapter = new CountriesAndCitiesAdapter();
        countriesAndCitiesAdapter.setCityViewHolderListener(this);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setHasFixedSize(true);
        list.setAdapter(countriesAndCitiesAdapter);
    }

    private void initButtonConfirm() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedItems();
            }
        });
    }

    /**
     * Builds the setCity call on a fresh service, passes it through applyApiConversion and runs it
     * on the computation scheduler.
     */
    private Single<Authentication> send(DataContent data) {
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).setCity(data))
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public void checkedItems() {
        // When the device token was already sent, the request carries the city id, device token
        // and stored auth token. Otherwise the token request chain runs first and the request has
        // no auth token. Either way the city is then saved locally before the subscriber sees
        // success.
        progressDialog = DialogManager.initAndShowProgressDialog(this);
        Single.just(hawkHelper.isDeviceTokenSent())
                .flatMap(isSend -> {
                    if (isSend) {
                        DataContent data = new DataContent(User.builder()
                                .withCityId(this.city.getId())
                                .withDeviceToken(hawkHelper.getDeviceToken())
                                .create(), hawkHelper.getToken());
                        return send(data);
                    } else return FitApp.getFirebaseHelperHelper().createRequestDeviceTokenChain()
                            .flatMap(status -> {
                                DataContent data = new DataContent(User.builder()
                                        .withCityId(this.city.getId())
                                        .withDeviceToken(hawkHelper.getDeviceToken())
                                        .create());
                                return send(data);
                            });
                })
                .flatMap(authentication -> FitApp.getRealmHelper()
                        .saveActiveCity(this.city)
                        .map(city -> {
                            yandexAnalytics.onStringProfileAttribute(AnalyticsProfileEvents.city_selected, city.getName());
                            // Only when no auth token is stored yet: the token is taken from this
                            // response and the device token is marked as sent.
                            if (hawkHelper.getToken() == null) {
                                hawkHelper.setDeviceTokenSend(true);
                                hawkHelper.setToken(authentication.getAuth_token());
                            }
                            return authentication;
                        })
                )
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null) DialogManager.hideProgressDialog(progressDialog);
                    }

                    @Override
                    public void onDataError(AppError errorData) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), errorData.getMessage());
                    }

                    @Override
                    public void onDataLoad(Object response) {
                        Authentication authentication = (Authentication) response;
                        // Navigation starts before finish, and the close animation is applied
                        // after finish so it overrides this activity's exit.
                        ActivityHelper.startMainActivityOrShowCities(CitiesActivity.this);
                        finish();
                        overrideCloseAnimation();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        setToolBarTitle(R.string.title_activity_cities);
        // Stays visible until loadingCities reaches onDataLoad or onDataError.
        progressBar.setVisibility(View.VISIBLE);
        loadingCities();
        initGoogleApi();
        initButtonConfirm();
    }

    private void loadingCities() {
        // zip waits for both the stored city and the countries response; a failure of either
        // reaches onDataError. The pair's first value is null when no city is stored.
        Single.zip(FitApp.getRealmHelper().getActiveCity(), CommonUtils.applyApiConversion(service.getCountries(RetrofitManager.getDefaultApiKey()))
                .subscribeOn(Schedulers.computation()), (city, countries) -> new Pair<>(city.orNull(), countries)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber() {
            @Override
            public void hideProgressIndicator() {
                DialogManager.hideProgressDialog(progressDialog);
            }

            @Override
            public void onDataError(AppError errorData) {
                if (activityDestroyed) return;
                progressBar.setVisibility(View.GONE);
                showErrorMessage(errorData.getMessage());
            }

            @Override
            public void onDataLoad(Object response) {
                Pair<City, Countries> countryCitiesPair = (Pair<City, Countries>)response;
                // The home button shows only when a city was already stored. This and the field
                // update run before the destroyed check.
                setVisibilityHomeButton(countryCitiesPair.first != null);
                city = countryCitiesPair.first;
                if (activityDestroyed) return;
                progressBar.setVisibility(View.GONE);
                countries = countryCitiesPair.second.getCountries();
                initAdapter();
                // Location and countries arrive in either order. If the location came first it is
                // handled here; otherwise onLocationFind calls checkDetectedCity once the location
                // comes.
                if (city == null && location != null) {
                    checkDetectedCity();
                }
                else {
                    // Marks the stored city in the adapter. initAdapter just ran, so the adapter
                    // exists.
                    if (city != null) countriesAndCitiesAdapter.setCityId(city.getId());
                    if (countriesAndCitiesAdapter != null) {
                        showData();
                    }
                }
            }
        });
    }

    /**
     * Builds the Play services client with the location API. onStart connects it and onStop
     * disconnects it.
     */
    public synchronized void initGoogleApi() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mGoogleApiClient is used without a null check, so initGoogleApi has to have run before
        // onStart. Lookup is skipped when a location or city is already known.
        if (location == null && city == null) mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // While permission is missing and the screen has not yet been shown, PermissionsActivity
        // is launched and the outcome returns through onActivityResult.
        if (this.checker.permissionsDenied(LOCATION_PERMISSIONS) && !permissionsShown){
            permissionsShown = true;
            PermissionsActivity.startActivityForResult(this, LOCATION_REQUEST_CODE, R.string.permissions_string_help_text_coordinates, LOCATION_PERMISSIONS);
        } else {
            findLocation();
        }
    }

    private void findLocation(){
        // Either fine or coarse permission is enough; only when both are denied does the lookup
        // stop quietly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return;
        }
        // The listener is tied to this activity, so Play services drops it when the activity
        // stops. getLastLocation can deliver null, which onLocationFind handles.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
            onLocationFind(location);
        });
    };

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void onLocationFind(Location location){
        if (activityDestroyed) return;
        if (location != null) {
            this.location = location;
            checkDetectedCity();
        } else {
            // No last known location, so the user is prompted to choose manually.
            showErrorMessage(getText(R.string.city_prompt).toString());
        }
    }

    private void checkDetectedCity() {
        // Proceeds only once both the location and the country list are present.
        if (this.location == null || this.countries == null) return;
        City city = getNearestCity();
        if (city != null && countriesAndCitiesAdapter != null) {
            this.confirm.setVisibility(View.VISIBLE);
            // Shows the found city's name under the prompt text and reveals the confirm button;
            // the user must confirm before anything is sent.
            showErrorMessage(getText(R.string.city_prompt_find) + " " + city.getName());
            this.city = city;
            countriesAndCitiesAdapter.setCityId(this.city.getId());
            showData();
        } else {
            showErrorMessage(getText(R.string.city_prompt).toString());
        }
    }

    /**
     * distanceTo returns metres along the ellipsoid. The provider name given to endPoint plays no
     * part in the distance.
     */
    private float getDistanceToCity(City city){
        Location endPoint = new Location(city.getName());
        endPoint.setLatitude(city.getLatitude());
        endPoint.setLongitude(city.getLongitude());
        return this.location.distanceTo(endPoint);
    }

    /**
     * Starting from Float.MAX_VALUE lets the first city always win. The strict < keeps the earlier
     * city on a tie. With no cities at all it returns null.
     */
    private City getNearestCity(){
        City city = null;
        float distance = Float.MAX_VALUE;
        for (Country country : countries) {
            for(City nextCity : country.getCities()){
                float tempDistance = getDistanceToCity(nextCity);
                if (tempDistance < distance){
                    distance = tempDistance;
                    city = nextCity;
                }
            }
        }
        return city;
    }

    private void showData() {
        countriesAndCitiesAdapter.setItems(getCountriesAndCities());
        countriesAndCitiesAdapter.notifyDataSetChanged();
    }

    /**
     * With null or empty countries the list is empty. The country raise happens only once a
     * selected city has set countryId.
     */
    private List<Object> getCountriesAndCities() {
        List<Object> countriesAndCities=new ArrayList<>();
        if (countries != null && !countries.isEmpty()) {
            countriesAndCities = getFilteredCountriesAndCities();
            if (countryId != null) countriesAndCities = raiseCountriesAndCitiesSublistUp(countriesAndCities);
        }
        return countriesAndCities;
    }

    /**
     * Filters case-insensitively and puts the selected city first within its country. For example,
     * sorted [Anapa, Kazan, Omsk] with Kazan selected and no search gives [Kazan, Anapa, Omsk].
     * Every list city must have a non-null id, since equals is called on it.
     */
    private List<City> getFilteredCity(List<City> cities, String countryId) {
        List<City> filteredCities=new ArrayList<>();
        for (int j = 0; j < cities.size(); j++ ) {
            City city = cities.get(j);
            if (searchText == null || city.getName().toLowerCase().contains(searchText.toLowerCase())) {
                if (this.city != null && this.city.getId() != null
                        && city.getId().equals(this.city.getId())) {
                    filteredCities.add(0, city);
                    this.countryId = countryId;
                } else {
                    filteredCities.add(city);
                }
            }
        }
        return filteredCities;
    }

    private List<Object> getFilteredCountriesAndCities() {
        List<Object> countriesAndCities=new ArrayList<>();
        // Each country header is followed by its matching cities; countries with no match,
        // including their header, are left out.
        for (Country country:countries) {
            List<City> cities = country.getCities();
            // Sorts the country's own list in place with case-sensitive compareTo, so the order
            // persists in countries.
            Collections.sort(cities, (c1, c2) -> {
                return c1.getName().compareTo(c2.getName());
            });
            List<City> filteredCities = getFilteredCity(cities, country.getId());
            if (!filteredCities.isEmpty()){
                countriesAndCities.add(country);
                countriesAndCities.addAll(filteredCities);
            }
        }
        return countriesAndCities;
    }

    /**
     * Example: [A, a1, B, b1, b2, C, c1] with countryId B. B sits at 2, and the next header at 5,
     * so [B, b1, b2] moves to the front, giving [B, b1, b2, A, a1, C, c1].
     */
    private List<Object> raiseCountriesAndCitiesSublistUp(List<Object> countriesAndCities){
        List<Object> sublist = new ArrayList<>();
        for (int i = 0; i < countriesAndCities.size(); i++) {
            Object item = countriesAndCities.get(i);
            if (item instanceof Country
                    && ((Country) item).getId().equals(countryId)) {
                int nextCountry = findNextCountryPosition(i, countriesAndCities);
                // The subList view is copied first because removing from the backing list would
                // invalidate the view.
                sublist.addAll(countriesAndCities.subList(i, nextCountry));
                countriesAndCities.removeAll(sublist);
                countriesAndCities.addAll(0, sublist);
                break;
            }
        }
        return countriesAndCities;
    }

    /**
     * Index of the next Country header after currentCountry, or the list size when the block runs
     * to the end.
     */
    private int findNextCountryPosition(int currentCountry, List<Object> countriesAndCities) {
        for (int i=currentCountry+1; i<countriesAndCities.size(); i++) {
            Object item = countriesAndCities.get(i);
            if (item instanceof Country) return i;
        }
        return countriesAndCities.size();
    }

    /**
     * Linear lookup by id across all countries; returns null when absent. countries must already
     * be loaded.
     */
    public City getCity(String id) {
        for (Country country:this.countries) {
            for (City city:country.getCities()) {
                if (city.getId().equals(id)) return city;
            }
        }
        return null;
    }

    /**
     * The same not_found panel shows both load errors and location prompts; it is never hidden
     * here.
     */
    private void showErrorMessage(String message) {
        TextView error = findViewById(R.id.not_found_text);
        error.setText(message);
        findViewById(R.id.not_found).setVisibility(View.VISIBLE);
    }

    @Override
    public void searchText(String search) {
        // Text set before the adapter exists is still kept and applied by the first showData.
        searchText = search;
        if (countriesAndCitiesAdapter != null) {
            showData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overrideCloseAnimation();
    }

    public void overrideCloseAnimation(){
        // Both resources must be given; one alone is ignored.
        if (startAnim > -1 && endAnim > -1) overridePendingTransition(startAnim, endAnim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the location permission request started in onConnected
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == 10) {
            findLocation();
        }
        // Since && binds tighter than ||, result code 30 shows the prompt whatever the request
        // code.
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == 20
                || resultCode == 30) {
            showErrorMessage(getText(R.string.city_prompt).toString());
        }
    }

    @Override
    public void onCityClick(City city) {
        // A click selects the city and submits it at once, with no separate confirm step.
        this.city = city;
        this.countriesAndCitiesAdapter.setCityId(this.city.getId());
        checkedItems();
    }

}

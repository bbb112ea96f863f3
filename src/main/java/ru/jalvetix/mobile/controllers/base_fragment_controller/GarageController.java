/*
 * Drives the garage screen: it fills the car slider from the local car store, keeps the set of
 * known VINs, and shows at most two recommendations and two alarms for the active car.
 * Recommendations and alarms arrive from the hosting activity (through RecommendationsLoader and
 * AlarmsLoader) as integer status codes. The setup methods turn those codes into loading states,
 * messages or lists on the fragment. The active VIN held by hawkHelper is the shared state:
 * onCarChange writes it, and the slider position, alarm lookup, recommendation filter, current-car
 * queries and car removal all read it. onFragmentAttach runs the full refresh, while removeCar and
 * saveImage run store or network work behind a progress dialog and then update the VIN set or the
 * slider.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;
import ru.jalvetix.mobile.presentation.main.GarageFragment;

public class GarageController extends BaseFragmentController<GarageFragment> {
    /**
     * VINs of all stored cars. It is null until the first load finishes and is reset to null on a
     * login change. A null or empty set makes the floating button open the add-car screen instead
     * of the edit menu.
     */
    public Set<String>     vinNumbersList;
    public Boolean isLogin;

    public GarageController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Rebuilds vinNumbersList asynchronously from the stored cars, and the HashSet drops duplicate
     * VINs. The field is assigned on the main thread. On an error the callback receives a null
     * set, so the field becomes null and the next attach tries again.
     */
    private void initVinNumbersList() {
        FitApp.getRealmHelper().getCars()
                .map(input -> {
                    Set<String> list = new HashSet<>();
                    for (Car car : input) {
                        list.add(car.getVin_number());
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((vinNumbersList, throwable) -> this.vinNumbersList = vinNumbersList);
    }

    /**
     * Asks the hosting activity to start or report recommendations and passes its status code to
     * setupRecommendation. Nothing happens when the fragment or its activity is gone, or when the
     * activity is not a RecommendationsLoader.
     */
    private void loadRecommendation() {
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                if (fragment.getActivity() instanceof RecommendationsLoader) {
                    setupRecommendation(((RecommendationsLoader) fragment.getActivity()).loadRecommendations());
                }
            }
        }
    }

    /**
     * Keeps at most two recommendations for the active VIN, wherever they stand in the list. For
     * example, VINs [A, A, B, A] with active A give the first two entries, and [B, A] gives the A.
     * A null or empty list, or no active VIN, yields an empty list, never null.
     */
    private List<Recommendation> getRecommendationByVin(List<Recommendation> recommendations) {
        List<Recommendation> recommendationsVin = new ArrayList<>();
        String vin = hawkHelper.getUserActiveVin();
        if (recommendations != null && !recommendations.isEmpty() && vin != null && !vin.isEmpty()) {
            for (Recommendation recommendation : recommendations) {
                if (vin.equals(recommendation.getVinNumber()) && recommendationsVin.size() < 2) {
                    recommendationsVin.add(recommendation);
                }
            }
        }
        return recommendationsVin;
    }

    private void setupFab(boolean isHaveCar) {
        if (fragment != null) {
            fragment.showAddCarButton(isHaveCar);
        }
    }

    /**
     * Queries the VIN's alarms and its mileage alarms from the store, and zip waits for both
     * before merging them. Entries from the first source come first. For example, 1 plus 3 alarms
     * show the single first-source alarm and the first mileage alarm.
     */
    private void getAlarm(String vin) {
        Single.zip(
                FitApp.getRealmHelper().getAlarmByVin(vin),
                FitApp.getRealmHelper().getAlarmMileage(vin),
                (first, second) -> {
                    List alarms = new ArrayList<>();
                    if (first.isPresent()) {
                        alarms.addAll(first.get());
                    }
                    if (second.isPresent()) {
                        alarms.addAll(second.get());
                    }
                    List alarmsVin = new ArrayList<>();
                    // Only the first two merged alarms are kept; a list of two or fewer passes
                    // whole.
                    if (alarms.size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            alarmsVin.add(alarms.get(i));
                        }
                    } else {
                        alarmsVin.addAll(alarms);
                    }
                    return alarmsVin;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(alarmsList -> {
                    if (fragment != null) {
                        // An empty result shows message 1, the same message setupAlarms shows when
                        // no active VIN is set.
                        if (alarmsList != null && !alarmsList.isEmpty()) {
                            fragment.setupAlarms(alarmsList);
                        } else {
                            fragment.showAlarmMessage(1);
                        }
                    }
                });
    }

    /**
     * Maps the activity's status code onto the fragment: 0 shows loading, 1 shows message 0 and 3
     * shows message 2. Code 2 reads the loaded list and filters it to the active car. Any other
     * code changes nothing.
     */
    public void setupRecommendation(int code) {
        if (fragment != null) {
            switch (code) {
                case 0:
                    fragment.recommendationOnLoad(true);
                    break;
                case 1:
                    fragment.showRecommendationMessage(0);
                    break;
                case 2:
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof RecommendationsLoader) {
                        List<Recommendation> recommendations = getRecommendationByVin(((RecommendationsLoader) fragment.getActivity()).getRecommendationList());
                        if (recommendations != null) {
                            // An empty filtered list shows message 1 rather than message 0. This
                            // includes the case where no active VIN is set.
                            if (recommendations.isEmpty()) {
                                fragment.showRecommendationMessage(1);
                            } else {
                                fragment.setupRecommendation(recommendations);
                            }
                        } else {
                            fragment.showRecommendationMessage(0);
                        }
                    } else {
                        fragment.showRecommendationMessage(0);
                    }
                    break;
                case 3:
                    fragment.showRecommendationMessage(2);
                    break;
            }
        }
    }

    /**
     * Uses the same code scheme as setupRecommendation: 0 shows loading and 1 shows message 0.
     * Code 2 means loading is done, so the active VIN's alarms are queried, or message 1 is shown
     * at once when there is no VIN. Other codes are ignored.
     */
    public void setupAlarms(int code) {
        if (fragment != null) {
            switch (code) {
                case 0:
                    fragment.alarmsOnLoad(true);
                    break;
                case 1:
                    fragment.showAlarmMessage(0);
                    break;
                case 2:
                    String vin = hawkHelper.getUserActiveVin();
                    if (vin != null && !vin.isEmpty()) {
                        getAlarm(vin);
                    } else {
                        fragment.showAlarmMessage(1);
                    }
                    break;
            }
        }
    }

    /**
     * Passes the hosting activity's alarm status code to setupAlarms, provided the fragment is
     * attached and its activity is an AlarmsLoader.
     */
    public void loadAlarms() {
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                if (fragment.getActivity() instanceof AlarmsLoader) {
                    setupAlarms(((AlarmsLoader) fragment.getActivity()).loadAlarms());
                }
            }
        }
    }

    public void loadRecomendationRequired() {
        loadRecommendation();
    }

    /**
     * With no known cars the button opens the add-car screen; otherwise it toggles the edit menu.
     * Until initVinNumbersList has delivered, the set is null, so a tap at that point also opens
     * the add-car screen.
     */
    public void onFabClickListener() {
        if (vinNumbersList == null || vinNumbersList.isEmpty()) {
            if (fragment != null) {
                fragment.startAddCarFragment();
            }
        } else {
            if (fragment != null) {
                fragment.showHideEditMenu();
            }
        }
    }

    @Override
    public void onFragmentAttach() {
        // The login state is captured on the first attach and kept current. A later mismatch drops
        // the VIN set so it is rebuilt below for the current account.
        if (isLogin == null) {
            isLogin = hawkHelper.isLogin();
        } else if (isLogin != hawkHelper.isLogin()) {
            vinNumbersList = null;
            isLogin = hawkHelper.isLogin();
        }
        if (vinNumbersList == null || vinNumbersList.isEmpty()) {
            initVinNumbersList();
        }

        // The slider, recommendations and alarms are refreshed on every attach, whether or not the
        // VIN set was rebuilt.
        initCarsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (fragment != null) {
                        fragment.setupCarSlider(pair.first, pair.second);
                    }
                });

        loadRecommendation();
        loadAlarms();
    }

    /**
     * Emits the stored cars together with the slider index of the active VIN. For example, cars
     * [A, B, C] with active B give index 1. The index stays 0 when no VIN is set or none matches,
     * and with duplicate VINs the last match wins. An empty store yields a one-element list
     * holding null, so the slider gets one empty slot. The work runs on the io scheduler, and
     * callers pick the observe thread.
     */
    public Single<Pair<List<Car>, Integer>> initCarsList() {
        return FitApp.getRealmHelper().getCars().map(carItems -> {
            int active = 0;
            String vinUser = hawkHelper.getUserActiveVin();
            if (vinUser != null) {
                for (int i = 0; i < carItems.size(); i++) {
                    if (vinUser.equals(carItems.get(i).getVin_number())) {
                        active = i;
                    }
                }
            }
            if (carItems.isEmpty()) {
                carItems.add(null);
            }
            return new Pair<>(carItems, active);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores the selected car's VIN as active, then reloads recommendations and alarms for it. A
     * null car keeps the previous VIN but still triggers the reload.
     */
    public void onCarChange(Car car) {
        if (car != null) {
            hawkHelper.setUserActiveVin(car.getVin_number());
        }
        loadRecommendation();
        loadAlarms();
    }

    /**
     * Resolves the active car's id, or -1 when no stored car has the active VIN. The value is
     * delivered on the main thread.
     */
    public Single<Long> getCurrentCarId() {
        return FitApp.getRealmHelper().getCarByVin(hawkHelper.getUserActiveVin()).map(carOptional -> carOptional.isPresent() ? carOptional.get().getId() : -1L)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the active car's label, or the garage string when no stored car matches. The map
     * comes after observeOn, so the resource lookup runs on the main thread.
     */
    public Single<String> getCurrentCarText() {
        String vin = hawkHelper.getUserActiveVin();
        return FitApp.getRealmHelper().getCarByVin(vin)
                .observeOn(AndroidSchedulers.mainThread())
                .map(carOptional -> {
                    String defaultText = FitApp.getContext().getResources().getString(R.string.garage);
                    return carOptional.isPresent() ? CarsHelper.getCarText(carOptional.get()) : defaultText;
                });
    }

    /**
     * Deletes the active car when the store has it, reloads the VIN set, and then notifies the
     * fragment through onActivityResult. The fragment is held weakly so the notice is dropped if
     * the fragment has gone. The progress dialog is built from fragment.getActivity(), so the
     * fragment must be attached when this is called.
     */
    public void removeCar() {
        final WeakReference<Fragment> weakFragment = new WeakReference<>(fragment);
        final ProgressDialog          progressDialog = DialogManager.initAndShowProgressDialog(fragment.getActivity());
        FitApp.getRealmHelper().getCarByVin(hawkHelper.getUserActiveVin())
                .flatMap(car -> {
                    if (car.isPresent()) {
                        return CarsHelper.deleteCar(car.get().getId());
                    } else {
                        return Single.just(false);
                    }
                })
                .flatMap(s -> FitApp.getRealmHelper().getCars())
                .map(input -> {
                    Set<String> list = new HashSet<>();
                    for (Car car : input) {
                        list.add(car.getVin_number());
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Set<String>>() {

                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onDataLoad(Set<String> data) {
                        vinNumbersList = data;
                        if (weakFragment.get() != null) {
                            // report the removal to the fragment (request code 103, RESULT_OK)
                            weakFragment.get().onActivityResult(103, -1, new Intent());
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(GarageController.this.fragment.getFragmentManager(), error.getMessage());
                    }
                });

    }

    /**
     * Sets a new image on a stored car. It copies the car, marks it active with the image id,
     * sends the update to the server, saves the server's reply locally and then rebuilds the
     * slider. It requires an attached fragment, a car id of 0 or more and an image id above 0;
     * otherwise it does nothing.
     */
    public void saveImage(long id_image, long id_car) {
        if (fragment != null && id_car > -1 && id_image > 0) {
            final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(fragment.getActivity());
            FitApp.getRealmHelper().getCarById(id_car)
                    .flatMap(car -> {
                        Car rawCar = CarsHelper.getRawCopy(car.orNull());
                        rawCar.setActive(true);
                        rawCar.setImage_id(id_image);
                        CreateCar newCarOb = new CreateCar(hawkHelper.getToken(), rawCar);
                        // The request runs on the computation scheduler and is passed through
                        // CommonUtils.applyApiConversion. Its response is saved with addOrEditCar,
                        // then mapped to true so the chain can continue into initCarsList.
                        return CommonUtils.applyApiConversion(retrofit.cars(id_car, newCarOb).subscribeOn(Schedulers.computation()))
                                .flatMap(response -> FitApp.getRealmHelper().addOrEditCar(response).map(r -> true));
                    })
                    .flatMap(r -> initCarsList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Pair<List<Car>, Integer>>() {
                        @Override
                        public void hideProgressIndicator() {
                            if (progressDialog != null) {
                                DialogManager.hideProgressDialog(progressDialog);
                            }
                        }

                        @Override
                        public void onDataLoad(Pair<List<Car>, Integer> data) {
                            if (GarageController.this.fragment != null) {
                                GarageController.this.fragment.setupCarSlider(data.first, data.second);
                            }
                        }

                        @Override
                        public void onDataError(AppError error) {
                            DialogManager.showDialogMessage(GarageController.this.fragment.getFragmentManager(), error.getMessage());
                        }
                    });
        }
    }

}

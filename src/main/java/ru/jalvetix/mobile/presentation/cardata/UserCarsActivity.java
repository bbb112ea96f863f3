/*
 * Reads the cars stored in Realm and builds a display entry for each, with an optional "not in
 * list" entry appended when the intent asks for it. The entries are shown in a single-choice list.
 * Picking an entry returns its display text and the car's VIN, or a null VIN for the extra entry.
 * finish() is overridden so the result is set whenever a position was chosen. When no cars are
 * stored, an add-car button leads to car data entry instead.
 */
package ru.jalvetix.mobile.presentation.cardata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.presentation.base.ParentWithSearchActivity;

public class UserCarsActivity extends ParentWithSearchActivity<String> {

    /**
     * These two result keys are static but not final.
     */
    public static String USER_CARS_INFO = "user_cars_info";
    public static String USER_CARS_VIN = "user_cars_vin";
    public static final String ARG_EMPTY_CAR = "EmptyCar";
    // id of the "not in list" entry
    public static final String EMPTY_CAR_ID = "-1";
    public static final int RESPONSE_CODE_CARS = 6001;

    /**
     * A value of -1 means nothing was chosen, and finish then sets no result.
     */
    public int selectedPosition = -1;

    public List<Car> cars;
    /**
     * Display entries that share indexes with cars. The "not in list" entry, when present, is last
     * and has no matching car.
     */
    public List<ObjectForAdapterFilter> vinNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 100dp right padding is converted to pixels for the current display density.
        toolbarTitle.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()), 0);
    }

    @Override
    public void checkedItems() {
        String checkedCarId = adapter.checkedId;

        // The found index is later applied to vinNumber and cars. If no id matches,
        // selectedPosition keeps its previous value.
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).getId().equals(checkedCarId)) {
                selectedPosition = i;
                break;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        // The empty-entry check must come before indexing cars. For example, with 2 cars plus the
        // extra entry, position 2 is the extra entry, and cars.get(2) would be out of range.
        if (selectedPosition > -1) {
            ObjectForAdapterFilter objectForAdapterFilter = vinNumber.get(selectedPosition);
            Intent intent = new Intent();
            intent.putExtra(USER_CARS_INFO, objectForAdapterFilter.getName());
            if (EMPTY_CAR_ID.equals(objectForAdapterFilter.getId())){
                intent.putExtra(USER_CARS_VIN, (String) null);
            } else{
                intent.putExtra(USER_CARS_VIN, cars.get(selectedPosition).getVin_number());
            }
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The superclass's return value is kept, and only its search item is hidden.
        boolean onCreateOptionsMenu = super.onCreateOptionsMenu(menu);

        menu.findItem(R.id.search).setVisible(false);

        return onCreateOptionsMenu;
    }

    @Override
    public void initData() {
        setToolBarTitle(R.string.title_activity_selected_user_cars);
        setVisibilityHomeButton(true);

        FitApp.getRealmHelper().getCars()
                .map(carsResult -> {

                    // vinNumber is filled here, inside map, and then reassigned from the Pair in
                    // the subscriber.
                    vinNumber = new ArrayList<>();
                    for (int i = 0; i < carsResult.size(); i++) {
                        ObjectForAdapterFilter cars = new ObjectForAdapterFilter();
                        Car car = carsResult.get(i);
                        cars.setId(String.valueOf(car.getId()));
                        // The display text has the form "<mark> <model>, <year>".
                        cars.setName(car.getCar_mark_name() + " " + car.getCar_model_name() + ", " + car.getYear());

                        vinNumber.add(cars);
                    }
                    if (showEmptyCar()) {
                        ObjectForAdapterFilter cars = new ObjectForAdapterFilter();
                        cars.setId(EMPTY_CAR_ID);
                        cars.setName(getResources().getString(R.string.not_in_list));
                        vinNumber.add(cars);
                    }

                    // The Pair carries both index-aligned lists to the main thread together.
                    return new Pair<>(carsResult, vinNumber);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((carResult, error) -> {
                    // On error or an empty result, only the progress indicator is hidden. The list
                    // stays empty and the add-car button is not configured.
                    if (error != null || carResult == null) {
                        hideProgress();
                        return;
                    }
                    // This is an unchecked cast back from the lambda's untyped value.
                    Pair<List<Car>, List<ObjectForAdapterFilter>> pair = (Pair<List<Car>, List<ObjectForAdapterFilter>>) carResult;
                    UserCarsActivity.this.cars = pair.first;
                    vinNumber = pair.second;
                    // The button state depends on cars, so it is set after cars is assigned.
                    initAddCarButton();
                    hideProgress();
                    setObjects(vinNumber);
                });
    }

    /**
     * Returns true only when the extra is present and true. A missing intent or missing extra
     * gives false.
     */
    private boolean showEmptyCar() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(ARG_EMPTY_CAR, false)) {
            return true;
        } else {
            return false;
        }
    }

    private void initAddCarButton() {
        Button btnAddCar = (Button) findViewById(R.id.add_car_btn);
        // The button is shown only when no cars are stored. Its click opens car data entry and
        // closes this screen without a result, because selectedPosition is still -1.
        if (cars.size() == 0) {
            btnAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.startCarDataWitActiveActivity(UserCarsActivity.this);
                    UserCarsActivity.this.finish();
                }
            });
            btnAddCar.setVisibility(View.VISIBLE);
        } else {
            // When cars exist, the listener is cleared as well as the button being hidden.
            btnAddCar.setOnClickListener(null);
            btnAddCar.setVisibility(View.GONE);
        }
    }
}

/*
 * Collects a car's details in two steps, saves them through the server, then mirrors the result in
 * the local store. At step 0 the user types a VIN or taps one of their inactive cars; confirm
 * either looks that VIN up (local store first, then server) or opens the blank form directly.
 * setTwo advances the step and fills or clears the form, after which confirm runs saveStepTwo,
 * which builds newCar, classifies the change in typeCreate and sends it as a create, or as an edit
 * of the car whose id came in the intent. Mark, model and body picks come back through
 * onActivityResult; after a successful save the car, its alarms and mileage alarms are written
 * locally before the activity finishes with the saved id.
 */
package ru.jalvetix.mobile.presentation.cardata;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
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
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.domain.entities.UserWithCars;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.ErrorsHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.MileageAlarmsHelper;
import ru.jalvetix.mobile.presentation.adapters.CarSelectedAdapter;

public class CarDataActivity extends AppCompatActivity {

    /**
     * Request code for the car-body picker, matched in onActivityResult.
     */
    public final static int SELECT_CAR_BODY = 2002;

    /**
     * Intent extra key whose presence marks an opening from a push; it is read only for analytics,
     * once at open and once after a successful edit.
     */
    public static final String PUSH_TYPE = "push_type";

    /**
     * Stage of the confirm button: 0 handles VIN entry, 1 saves. setTwo adds one to it on each
     * call, and the cars-by-phone request builds its list only while it is still 0.
     */
    public AtomicInteger step = new AtomicInteger(0);

    public EditText year;

    public EditText distanceField;

    public EditText vinNumber;

    public EditText vinNumberEnter;

    public TextView markaField;

    public TextView modelField;

    public TextView typeCarBody;

    public String carMarkId;

    public String carModelId;

    public String carMarkName;

    public String carModelName;

    public String idCarBody;

    /**
     * Action type sent with a create: stays "new_car" when no car was loaded, becomes "clean_copy"
     * for a loaded car saved with no compared field changed, and "edited_copy" when any compared
     * field differs.
     */
    public String typeCreate = "new_car";

    /**
     * Car the form was filled from (edit id, local VIN match or server VIN lookup), or null;
     * saveStepTwo compares the form against it and an edited copy sends it as the old car info.
     */
    public Car car;

    /**
     * Built by saveStepTwo and kept in a field so that saveOrEditCar, which is public, can submit
     * it without arguments.
     */
    public Car newCar;

    /**
     * Local id from the CAR_ID extra, -1 when absent; any value above -1 makes the save an edit by
     * id instead of a create.
     */
    public long id;

    public View vinBlock;

    public View carParams;

    public Button confirm;

    /**
     * When true the body-type field ignores taps; it is set from a loaded car, or when the chosen
     * model comes back with a non-empty body type.
     */
    public boolean carBodyNoClickable;

    public HawkHelper hawkHelper;

    /**
     * Id handed back to the caller in the CAR_ID result extra by finishActivity.
     */
    public long lastSaveId;

    public AnalyticsEventsInterface yandexAnalytics;

    public RetrofitService service;

    public ProgressDialog progressDialog;

    /**
     * Shared helpers are taken from the application object here, so they are available before
     * onCreate runs.
     */
    public CarDataActivity() {
        hawkHelper = FitApp.getHawkHelper();
        yandexAnalytics = FitApp.getAnalyticsHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // This null-serializing service handles VIN lookup, saving and alarm loading; the
        // cars-by-phone request below builds its own service with the usual config.
        service = RetrofitManager.getAppropriate(NetworkConfig.SERIALIZE_NULLS);

        clearMarkAndModel();

        initEditText();
        initEditTextValue();

        carParams = findViewById(R.id.car_params);

        vinBlock = findViewById(R.id.vin_block);

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 0 with an empty VIN opens the blank form directly, while a typed VIN is
                // looked up first; step 1 saves. Any other step value makes the button do nothing.
                switch (step.get()) {
                    case 0:
                        if (vinNumberEnter.getText().toString().length() == 0) {
                            setTwo(null, null);
                        } else {
                            requestCarUsingVin();
                        }
                        break;
                    case 1:
                        saveStepTwo();
                        break;
                }
            }
        });

        // A non-negative id means editing a stored car, so the form is filled from the local store
        // and the VIN step is skipped.
        id = getIntent().getLongExtra(CAR_ID, -1);
        if (id > -1) {
            // bring up activity to edit
            FitApp.getRealmHelper().getCarById(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((optionalCar, error) -> {
                        // The error argument is ignored; a present but empty Optional still
                        // advances to the blank form through setTwo(null, null).
                        if (optionalCar != null) setTwo(optionalCar.orNull(), null);
                    });
        }

        //из пуша был осуществлен переход на экран
        if (getIntent().getStringExtra(PUSH_TYPE) != null) {
            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_car, R.string.push_action_open_car);
        }

        // Only a logged-in user with a non-empty phone gets the list of their own cars to pick
        // from.
        if (hawkHelper.isLogin() && hawkHelper.getUserPhone() != null && !hawkHelper.getUserPhone().isEmpty()) {
            RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
            CommonUtils.<UserWithCars>applyApiConversion(service.carsByPhone(hawkHelper.getToken(), hawkHelper.getUserPhone()))
                    .subscribeOn(Schedulers.computation())
                    .map(carsResponse -> {
                        List<Car> newSelectedCars = new ArrayList<>();

                        // Only inactive cars are offered, and only while the screen is still at
                        // the VIN step; if the form has already opened, the list stays empty.
                        if (step.get() == 0 && carsResponse != null && carsResponse.getCars() != null) {
                            for (Car car : carsResponse.getCars()) {
                                if (!car.isActive()) {
                                    newSelectedCars.add(car);
                                }
                            }
                        }
                        // The list is created above and never null, so a successful response
                        // always arrives as present and initRecycler is always called, even with
                        // an empty list.
                        return Optional.fromNullable(newSelectedCars);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Optional<List<Car>>>() {
                        @Override
                        public void onDataLoad(Optional<List<Car>> data) {
                            if (data.isPresent()) {
                                List<Car> newSelectedCars = data.get();
                                initRecycler(newSelectedCars);
                            }
                        }

                        @Override
                        public void onDataError(AppError error) {
                            DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                        }
                    });
        }
    }

    /**
     * Resets only the chosen mark and model; the body id and the body lock flag keep their values.
     */
    private void clearMarkAndModel() {
        carMarkId = null;
        carMarkName = null;

        carModelId = null;
        carModelName = null;
    }

    private void initEditTextValue() {
        setMarkaAndModelData();
    }

    private void initEditText() {
        vinNumber = (EditText) findViewById(R.id.vin_number);
        vinNumberEnter = (EditText) findViewById(R.id.vin_number_enter);
        year = (EditText) findViewById(R.id.year);

        markaField = (TextView) findViewById(R.id.auth_marka);
        modelField = (TextView) findViewById(R.id.auth_model);
        typeCarBody = (TextView) findViewById(R.id.type_car_body);
        distanceField = (EditText) findViewById(R.id.auth_distance);

        markaField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mark id is passed so the picker can preselect it.
                ActivityHelper.startMarkaActivity(CarDataActivity.this, carMarkId);
            }
        });
        modelField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A model can be picked only after a mark, because the model list is requested for
                // carMarkId.
                if (carMarkId == null) {
                    DialogManager.showDialogMessage(getSupportFragmentManager(), getResources().getString(R.string.model_error));
                } else {
                    ActivityHelper.startModelActivity(CarDataActivity.this, carMarkId, carModelId);
                }
            }
        });
        typeCarBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body list stays closed while the body type is fixed by the loaded car or the
                // chosen model.
                if (!carBodyNoClickable) {
                    openCarBodiesActivity();
                }
            }
        });
    }

    private void openCarBodiesActivity() {
        ActivityHelper.startCarBodyActivity(this, idCarBody);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityResult when returning from a picker, so the labels show the values
        // just chosen.
        setMarkaAndModelData();
    }

    private void setMarkaAndModelData() {

        // The mark label is set only when a mark id exists, so clearing the mark keeps the old
        // label text, while the model label is always set, and a null name empties it.
        if (markaField != null && modelField != null) {
            if (carMarkId != null) {
                markaField.setText(carMarkName);
            }
            modelField.setText(carModelName);
        }
    }

    /**
     * Shows the list block; tapping a car puts the value the adapter passes back into the VIN
     * entry and runs the same lookup as confirm with a typed VIN.
     */
    private void initRecycler(List<Car> newSelectedCars) {

        findViewById(R.id.cars_list_view).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_cars);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext());

        recyclerView.setLayoutManager(layoutManager);
        CarSelectedAdapter adapter = new CarSelectedAdapter(newSelectedCars, selectedCar -> {
            vinNumberEnter.setText(selectedCar);
            requestCarUsingVin();
        });

        recyclerView.setAdapter(adapter);
    }

    private void requestCarUsingVin() {
        String vin = vinNumberEnter.getText().toString();
        // The dialog is held in a local variable so the subscriber below can close it when the
        // request ends.
        ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(this);
        // Realm is checked first, and the server is asked only when no local car has this VIN. A
        // local match emits absent, so the form opens with only the typed VIN filled in.
        FitApp.getRealmHelper().getCarByVin(vin)
                .subscribeOn(Schedulers.computation())
                .flatMap(carOptional -> {
                    if (!carOptional.isPresent()) {
                        //если в базы нет, то идем на сервер
                        return CommonUtils.<Car>applyApiConversion(service.carByVin(hawkHelper.getToken(), vin)
                                .subscribeOn(Schedulers.computation()))
                                .map(Optional::of);
                    }
                    return Single.just(Optional.<Car>absent());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Optional<Car>>() {
                    @Override
                    public void hideProgressIndicator() {
                        hideProgressPopup(progressDialog);
                    }

                    @Override
                    public void onDataLoad(Optional<Car> data) {
                        // Success always advances to step 1, with a server car filling the form or
                        // absent leaving only the VIN.
                        setTwo(data.orNull(), vin);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // A failed lookup still advances, so the user can fill the car details by
                        // hand.
                        DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                        setTwo(null, vin);//показываем поля для дальнейшего ввода данных об авто
                    }
                });
    }

    public static String CAR_ID = "car_id";

    /**
     * Each call adds one to step, swaps the VIN block for the car fields and relabels confirm as
     * save. With a car, its mark, model, body, VIN, year and mileage fill the form and the VIN
     * becomes read-only; for example year 2015 shows as "2015". Without a car, mark and model are
     * cleared and the given VIN, possibly null, goes into the VIN field with the cursor at its
     * end.
     */
    private void setTwo(Car car, String vin) {

        step.set(step.get() + 1);
        confirm.setText(getResources().getString(R.string.btn_save));
        carParams.setVisibility(View.VISIBLE);
        vinBlock.setVisibility(View.GONE);

        if (car != null) {
            carMarkName = car.getCar_mark_name();
            carModelName = car.getCar_model_name();
            carMarkId = car.getCar_mark_id();
            carModelId = car.getCar_model_id();
            idCarBody = car.getBody_type();
            vinNumber.setText(car.getVin_number());
            year.setText(String.valueOf(car.getYear()));
            distanceField.setText(String.valueOf(car.getCalculated_mileage()));
            markaField.setText(car.getCar_mark_name());
            modelField.setText(car.getCar_model_name());
            // The visible body name is resolved from the body id; the id itself is what gets
            // saved.
            typeCarBody.setText(ObjectForAdapterFilter.getCarBodyNameById(idCarBody));
            vinNumber.setEnabled(false);
            Log.i("before", Boolean.toString(carBodyNoClickable));
            // Copied from the loaded car; the branch without a car leaves the flag as it was.
            carBodyNoClickable = car.isCarBodyNoClickable();
            Log.i("after", Boolean.toString(carBodyNoClickable));
        }else{
            clearMarkAndModel();
            vinNumber.setText(vin);
            vinNumber.setSelection(vinNumber.getText().toString().length());
        }
        // Stored even when null, so saveStepTwo runs its comparison only for a car that was
        // loaded.
        this.car = car;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. A new mark drops the model and body, which depend on
        // it; a model result may carry a body type, which locks the body field. After any OK
        // result, whatever its request code, the body label is refreshed from idCarBody.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MarkActivity.CAR_MARK_REQUEST_CODE:
                    carMarkId = data.getStringExtra(MarkActivity.ARG_MARK_ID);
                    carMarkName = data.getStringExtra(MarkActivity.ARG_MARK_NAME);
                    //обнуляем остальные параметры машины, раз изменили марку!
                    carModelId = null;
                    carModelName = null;
                    idCarBody = null;
                    setMarkaAndModelData();
                    break;
                case ModelActivity.CAR_MODEL_REQUEST_CODE:
                    // Model results are read with these literal keys, unlike the mark result's
                    // constants.
                    carModelId = data.getStringExtra("ModelId");
                    carModelName = data.getStringExtra("ModelName");

                    idCarBody = data.getStringExtra("body_type");
                    // A non-empty body type from the model locks the field; null or empty unlocks
                    // it.
                    carBodyNoClickable = idCarBody != null && (!idCarBody.isEmpty());
                    setMarkaAndModelData();
                    break;
                case SELECT_CAR_BODY:
                    // A body picked by hand leaves the lock flag untouched.
                    idCarBody = data.getStringExtra(CarBodyActivity.SELECT_CAR_BODY);
                    break;
            }
            typeCarBody.setText(ObjectForAdapterFilter.getCarBodyNameById(idCarBody));
        }
    }


    private void hideProgressPopup(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            DialogManager.hideProgressDialog(progressDialog);
        }
    }

    /**
     * An empty VIN only shows a message. Blank year or mileage become -1 and are then left unset
     * on newCar; Integer.valueOf and Long.valueOf throw NumberFormatException on text that is not
     * a whole number.
     */
    private void saveStepTwo() {
        String yearStr = year.getText().toString();
        String vin = vinNumber.getText().toString();
        String distance = distanceField.getText().toString();
        String markaId = carMarkId;
        String modelId = carModelId;

        if (!vin.isEmpty()) {
            newCar = new Car();
            int year = !yearStr.isEmpty() ? Integer.valueOf(yearStr) : -1;
            long mileage = !distance.isEmpty() ? Long.valueOf(distance) : -1;

            boolean flagIsEditing = false;
            //если авто уже есть в списке и её хотят поменять
            if (car != null) {

                typeCreate = "clean_copy";

                // Example: a loaded car with year 2015 and mileage 50000, saved with mileage
                // 52000, sets the flag and makes the type "edited_copy".
                flagIsEditing = car.getYear() != year || !car.getVin_number().equals(vin) ||
                        car.getCalculated_mileage() != mileage;

                // Null-aware comparison: two nulls count as equal, exactly one null counts as a
                // change, otherwise the ids are compared with equals.
                flagIsEditing = car.getCar_mark_id() != null && markaId != null ?
                        flagIsEditing || !car.getCar_mark_id().equals(markaId)
                        : flagIsEditing || car.getCar_mark_id() != null || markaId != null;

                flagIsEditing = car.getCar_model_id() != null && modelId != null ?
                        flagIsEditing || !car.getCar_model_id().equals(modelId)
                        : flagIsEditing || car.getCar_model_id() != null || modelId != null;

                // Same null-aware rule for the body type: a stored body with a null form value
                // fails equals and counts as a change.
                flagIsEditing = car.getBody_type() != null ?
                        flagIsEditing || !car.getBody_type().equals(idCarBody)
                        : flagIsEditing || car.getBody_type() != null || idCarBody != null;

                // A change in the body lock flag alone also counts as an edit.
                flagIsEditing = flagIsEditing || car.isCarBodyNoClickable() != carBodyNoClickable;

                if (flagIsEditing) {
                    typeCreate = "edited_copy";
                }
            }

            // The -1 markers keep year and mileage at the Car defaults instead of sending -1.
            if (year > -1) {
                newCar.setYear(year);
            }
            if (mileage > -1) {
                newCar.setCalculated_mileage(mileage);
            }
            newCar.setVin_number(vin);
            newCar.setCar_mark_id(markaId);
            newCar.setCar_model_id(modelId);
            newCar.setCar_mark_name(carMarkName);
            newCar.setCar_model_name(carModelName);
            if(idCarBody!=null){
                Log.i("CarData", "before newcar" + idCarBody);
            }else{
                Log.i("CarData", "before newcar" + (Object) null);
            }
            newCar.setBody_type(idCarBody);
            if(newCar.getBody_type()!=null){
                Log.i("CarData", "NewCar" + newCar.getBody_type());
            }else{
                Log.i("CarData", "NewCar" + (Object) null);
            }
            newCar.setCarBodyNoClickable(carBodyNoClickable);

            // flagIsEditing can only be true when car is non-null. An edit that changes the
            // mileage only shows a yes/no dialog with the new value, and this method does not call
            // saveOrEditCar in that case.
            if (flagIsEditing && car.getCalculated_mileage()!= newCar.getCalculated_mileage()) {

                DialogManager.showDialogYesNo(this, null, String.format(getResources().getString(R.string.milleage_verification), newCar.getCalculated_mileage()));

            } else {
                saveOrEditCar();
            }
        } else {
            DialogManager.showDialogMessage(getSupportFragmentManager(), getResources().getString(R.string.vin_is_empty));
        }

    }

    /**
     * Every saved car is marked active; an id from the intent sends an edit by id, otherwise a
     * create.
     */
    public void saveOrEditCar() {
        newCar.setActive(true);
        if (id > -1) {
            editCars(newCar);
        } else {
            saveCars(newCar);
        }
    }

    /**
     * Creates go out as a one-car list carrying typeCreate, and an edited copy also carries the
     * loaded car as old info. The first car in the response gets this screen's lock flag and is
     * written locally with its alarms; an empty or missing list ends in a generic error message.
     */
    private void saveCars(Car car) {
        progressDialog = DialogManager.initAndShowProgressDialog(this);
        ArrayList<Car> newEntity = new ArrayList<>();
        car.setAction_type(typeCreate);

        if (typeCreate.equals("edited_copy")) {
            car.setOld_car_info(this.car);
        }

        newEntity.add(car);
        CreateCar createCars = new CreateCar(hawkHelper.getToken(), newEntity, false);

        CommonUtils.<UserWithCars>applyApiConversion(service.cars(createCars)
                .subscribeOn(Schedulers.computation()))
                .flatMap(carsResponse -> {
                    List<Car> cars = carsResponse.getCars();
                    if (cars != null && !cars.isEmpty()) {
                        Car sentCar = cars.get(0);
                        sentCar.setCarBodyNoClickable(carBodyNoClickable);
                        // The Boolean from the local write is dropped so the saved car itself
                        // reaches onDataLoad.
                        return afterSaveOrEditing(sentCar).map(x -> Optional.fromNullable(sentCar));
                    }
                    return Single.just(Optional.<Car>absent());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Optional<Car>>() {

                    @Override
                    public void hideProgressIndicator() {
                        hideProgressPopup(progressDialog);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                    }

                    @Override
                    public void onDataLoad(Optional<Car> data) {
                        if (data.isPresent()) {
                            Car car = data.get();
                            // For a create, the returned id comes from the server car.
                            lastSaveId = car.getId();
                            finishActivity();
                        } else {
                            DialogManager.showDialogMessage(getSupportFragmentManager(), ErrorsHelper.createAppError(new Throwable()).getMessage());
                        }
                    }
                });
    }

    private void editCars(Car car) {
        // The server's car, with this screen's lock flag, goes through the same local write and
        // alarm loading as a create.
        ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(this);
        CreateCar createCars = new CreateCar(hawkHelper.getToken(), car);
        CommonUtils.<Car>applyApiConversion(service.cars(id, createCars)
                .subscribeOn(Schedulers.computation()))
                .flatMap(carFromServer -> {
                    carFromServer.setCarBodyNoClickable(carBodyNoClickable);
                    return afterSaveOrEditing(carFromServer);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {

                    @Override
                    public void hideProgressIndicator() {
                        hideProgressPopup(progressDialog);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                    }

                    @Override
                    public void onDataLoad(Boolean data) {
                        // The id is the one this screen was opened with, not from the server
                        // response.
                        lastSaveId = id;
                        finishActivity();
                        //из пуша был осуществлен переход на экран и происходит редактирование машины
                        if (getIntent().getStringExtra(PUSH_TYPE) != null) {
                            // finish does not stop this method, so the push analytics still runs
                            // after the screen is closed.
                            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_car, R.string.push_action_mileage);
                        }
                    }
                });
    }

    /**
     * Writes the car to the local store, then loads its alarms and mileage alarms; any failure
     * fails the whole save chain. The subclass overrides this method to add its own steps first.
     */
    public Single<Boolean> afterSaveOrEditing(Car car) {
        return FitApp.getRealmHelper()
                .addOrEditCar(car)
                .flatMap(empty -> {
                    return loadingAlarmByMileage(car.getVin_number());
                });
    }

    /**
     * Returns the saved id under CAR_ID and sets FitHelper.refreshMainFragment to 0 before
     * closing.
     */
    private void finishActivity() {
        Intent result = new Intent();

        result.putExtra(CarDataActivity.CAR_ID, lastSaveId);

        setResult(RESULT_OK, result);
        FitHelper.refreshMainFragment = 0;

        clearMarkAndModel();
        finish();
    }

    /**
     * The single VIN is wrapped in a list for the alarm endpoints; zip waits for both downloads
     * and fails if either fails, and only then is the stored car updated by VIN, which gives the
     * final Boolean.
     */
    private Single<Boolean> loadingAlarmByMileage(String vin) {
        return Single.just(Arrays.asList(vin))
                .flatMap(vins -> Single.zip(
                        loadAndReplaceMileageAlarms(vins),
                        loadingAlarm(vins),
                        (t1, t2) -> true))
                .flatMap((start) -> FitApp.getRealmHelper().updateCar(vin));
    }

    /**
     * Downloads alarms for the VINs and writes them to the local store, emitting the written list.
     */
    private Single<List<Alarm>> loadingAlarm(List<String> vins) {
        return CommonUtils.<List<Alarm>>
                applyApiConversion(service.alarms(hawkHelper.getToken(), vins)
                .subscribeOn(Schedulers.computation()))
                .flatMap(loadedAlarms -> FitApp.getRealmHelper().writeAlarms(loadedAlarms));
    }


    /**
     * Mileage alarms are flattened by MileageAlarmsHelper and passed with the VINs to
     * replaceMileageAlarms.
     */
    private Single<List<AlarmMileage>> loadAndReplaceMileageAlarms(List<String> vins) {
        return CommonUtils.applyApiConversion(
                service.mileageAlarms(hawkHelper.getToken(), vins).subscribeOn(Schedulers.computation()))
                .flatMap(response -> {
                    List<AlarmMileage> allAlarms = MileageAlarmsHelper.getAllAlarms(response);
                    return FitApp.getRealmHelper().replaceMileageAlarms(allAlarms, vins);
                });
    }
}

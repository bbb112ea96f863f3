/*
 * Collects a name, phone number and car for a request and sends it with coordinates passed in the
 * arguments, either as an evacuator request or as an avarcom request depending on requestType.
 * onViewCreated reads the arguments, fills the form from stored user data and the active car, and
 * enables the send button only for a ten-character phone value. Each sender returns at once when
 * no location was found; otherwise it shows a progress dialog, posts on a computation thread and
 * handles the reply on the main thread. On success a confirmation is shown and then the screen is
 * left. While resumed, an evacuator-availability check backs out of the screen if it reports none.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.EvacuatorInfo;
import ru.jalvetix.mobile.domain.entities.PositionCoordinates;
import ru.jalvetix.mobile.domain.remote.AvarComRequest;
import ru.jalvetix.mobile.domain.remote.CarData;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.ToolbarTitle;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

public class RequestFragment extends PlaceholderFragment {

    public static final String ARG_LATITUDE = "Latitude";
    public static final String ARG_LONGITUDE = "Longitude";
    public static final String ARG_LOCATION_FOUND = "LocationFound";
    public static final String REQUEST_TYPE = "requestType";

    /**
     * Request type codes. With any other value the send button does nothing and onResume skips the
     * car refresh.
     */
    public static final int FRAGMENT_EVACUATOR = 21;
    public static final int FRAGMENT_AVAR_COMMISSSIONERS = 36;

    /**
     * Set from the arguments in onViewCreated and used only when locationFound is true.
     */
    public double latitude;
    public double longitude;
    public boolean locationFound = false;

    public EditText carMarkEditText;
    public EditText nameEditText;
    public MaskedEditText phoneEditText;
    public Button requestBtn;

    public int requestType;

    /**
     * VIN of the car last loaded into the form; onResume compares the stored active VIN against it
     * to decide whether to reload.
     */
    public String vinNumber;
    public Car selectedCar;

    /**
     * Held from onResume to onPause so the availability check runs only while the screen is in the
     * foreground.
     */
    private Disposable evacuatorsCheckDisposable;

    public static Fragment getInstance(double latitude, double longitude, boolean locationFound, int requestType) {
        Fragment fragment = new RequestFragment();
        // A new fragment has no arguments, so a fresh Bundle carries the coordinates, the location
        // flag and the request type.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putDouble(ARG_LATITUDE, latitude);
        bundle.putDouble(ARG_LONGITUDE, longitude);
        bundle.putBoolean(ARG_LOCATION_FOUND, locationFound);
        bundle.putInt(REQUEST_TYPE, requestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no location found this returns silently: no dialog and no request. CarData gets only
     * the mark and model, and stays empty when no car is selected.
     */
    private void avarcomRequest() {

        if (!locationFound) return;

        final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());

        CarData carData = new CarData();
        if (selectedCar != null) {
            carData.setCarMarkName(selectedCar.getCar_mark_name());
            carData.setCarModelName(selectedCar.getCar_model_name());
        }

        // The phone is read with getText(true), the same form that updateButtonEnabled checks for
        // ten characters.
        AvarComRequest request = new AvarComRequest(
                hawkHelper.getToken(),
                nameEditText.getText().toString(),
                phoneEditText.getText(true).toString(),
                latitude,
                longitude,
                carData
        );

        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).callAvarCommissioner(request))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Void>() {

                    @Override
                    public void onDataLoad(Void response) {
                        // For the avarcom request, analytics are sent only after the server
                        // accepts it, unlike the evacuator request, which logs on tap.
                        AnalyticsHelper.initAndSendAnalyticsAction(R.string.avarcom, R.string.avarcom_request);
                        showSuccessDialog();
                    }

                    @Override
                    public void hideProgressIndicator() {
                        // The progress dialog is closed through the subscriber's
                        // hideProgressIndicator hook rather than in each outcome.
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // The server's error text is shown in a dialog, and the form stays open so
                        // the user can retry.
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                    }
                });

    }

    /**
     * Same flow as avarcomRequest, but the car also carries mark and model ids. A blank Car is
     * sent when none is selected.
     */
    private void evacuatorRequest() {

        if (!locationFound) return;

        final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());

        Car car = new Car();
        if (selectedCar != null) {
            car.setCar_mark_name(selectedCar.getCar_mark_name());
            car.setCar_model_name(selectedCar.getCar_model_name());
            car.setCar_mark_id(selectedCar.getCar_mark_id());
            car.setCar_model_id(selectedCar.getCar_model_id());
        }

        DataContent dataContent = new DataContent(
                hawkHelper.getToken(),
                new PositionCoordinates(latitude, longitude),
                car,
                phoneEditText.getText(true).toString(),
                nameEditText.getText().toString()
        );

        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).sendEvacuatorCoordinates(dataContent))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<EvacuatorInfo>() {
                    @Override
                    public void onDataLoad(EvacuatorInfo response) {
                        // The returned EvacuatorInfo is not read; only success matters here.
                        showSuccessDialog();
                    }

                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());

                    }
                });

    }

    private void showSuccessDialog() {
        // Skips the dialog and navigation when the reply arrives after the fragment was removed.
        if (isAdded()) {
            final ParentDialogFragment progressDialog = DialogManager.showDialogMessage(getFragmentManager(),
                    FitApp.getContext().getString(R.string.coordinates_sent));
            final Handler handler = new Handler();
            // After FitHelper.DELAY_DIALOG milliseconds the dialog is dismissed and back is
            // pressed once to leave the form, unless the activity is gone by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        progressDialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }
            }, FitHelper.DELAY_DIALOG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK) {
            // Only the stored VIN changes here. onResume follows this result and reloads the car.
            if (requestCode == RequestCode.USER_CARS_ACTIVITY) {
                String vinNumber = data.getStringExtra(UserCarsActivity.USER_CARS_VIN);
                hawkHelper.setUserActiveVin(vinNumber);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        if (requestType == FRAGMENT_EVACUATOR || requestType == FRAGMENT_AVAR_COMMISSSIONERS) {
            String currentVin = hawkHelper.getUserActiveVin();
            // Example: vinNumber "A" with stored VIN "B" makes vinNumber "B" and refreshes the car
            // field. A null stored VIN leaves the current car in place.
            if (currentVin != null && !currentVin.equals(vinNumber)) {
                vinNumber = currentVin;
                selectCar();
            }
        }
        // On error hasCars is null and nothing happens; only an explicit false backs out. The
        // activity must implement NavigationMethod, and back is pressed only if this fragment is
        // its current one, so no other screen is popped.
        evacuatorsCheckDisposable = checkEvacuatorsAreAvailable().observeOn(AndroidSchedulers.mainThread()).subscribe((hasCars, throwable) -> {
            if (hasCars == null || hasCars) return;
            if (((NavigationMethod) getActivity()).getCurrentFragment() instanceof RequestFragment) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        // Disposed before super.onPause so a late result cannot back out of a paused screen;
        // clearing the field lets the next onResume subscribe again.
        if (evacuatorsCheckDisposable != null) {
            evacuatorsCheckDisposable.dispose();
            evacuatorsCheckDisposable = null;
        }
        super.onPause();
    }

    private void updateButtonEnabled(String phoneNumber) {
        // A ten-character value enables the button; nine or eleven characters, or null, disable
        // it.
        requestBtn.setEnabled(phoneNumber != null && phoneNumber.length() == 10);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Stored before selectCar runs at the end of this method, and compared against in
        // onResume.
        vinNumber = hawkHelper.getUserActiveVin();
        nameEditText = view.findViewById(R.id.name);
        nameEditText.setText(hawkHelper.getUserName());
        phoneEditText = view.findViewById(R.id.phone);
        ActivityHelper.setupPhoneEditText(phoneEditText, ResourceHelper.getColorFromRes(R.color.grey));
        phoneEditText.setOnTextChangeListener(new MaskedEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                updateButtonEnabled(text);
            }
        });
        carMarkEditText = view.findViewById(R.id.car_mark);
        // Not focusable, so a tap opens the car list instead of a keyboard; the choice returns
        // through onActivityResult.
        carMarkEditText.setFocusable(false);
        carMarkEditText.setFocusableInTouchMode(false);
        carMarkEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startUserCarsActivity(getActivity());
            }
        });

        EditText coordinatesEditText = view.findViewById(R.id.coordinates);
        // Display only; the coordinates sent come from the arguments, not from this field.
        coordinatesEditText.setEnabled(false);


        // Arguments are always present when the fragment is created through getInstance.
        Bundle bundle = getArguments();
        latitude = bundle.getDouble(ARG_LATITUDE);
        longitude = bundle.getDouble(ARG_LONGITUDE);
        locationFound = bundle.getBoolean(ARG_LOCATION_FOUND);
        requestType = bundle.getInt(REQUEST_TYPE);

        TextView requestTitle = view.findViewById(R.id.request_title);

        // Only the avarcom request changes the subtitle and toolbar title; the activity must
        // implement ToolbarTitle. The evacuator request keeps the layout defaults.
        if (requestType == FRAGMENT_AVAR_COMMISSSIONERS) {
            requestTitle.setText(getString(R.string.avarcom_rquest_sub_title));
            ((ToolbarTitle) getActivity()).setToolbarTitle(getString(R.string.title_activity_avarcom));
        }

        if (locationFound) {
            // Locale.US keeps a dot as the decimal separator
            String coordinates = String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
            coordinatesEditText.setText(coordinates);
        } else {
            coordinatesEditText.setText(R.string.coordinates_not_found);
        }

        requestBtn = view.findViewById(R.id.request_btn);
        requestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestType == FRAGMENT_EVACUATOR) {
                    // The evacuator order event is logged on every tap, even when evacuatorRequest
                    // then returns early for lack of location.
                    yandexAnalytics.onEvent(AnalyticsEvents.send_order_evacuator);
                    evacuatorRequest();
                } else if (requestType == FRAGMENT_AVAR_COMMISSSIONERS) {
                    avarcomRequest();
                }
            }
        });
        // Loads the active car into the field asynchronously; until it arrives, selectedCar is
        // null and a request would go out with an empty car.
        selectCar();

        // Sets the button state for the text already in the field; otherwise it would keep its
        // layout default until the listener reports a change.
        updateButtonEnabled(phoneEditText.getText(true).toString());
    }

    private void selectCar() {
        // A null VIN leaves the field as it is. An error or an empty result also changes neither
        // selectedCar nor the field, since carOptional is null on error.
        if (vinNumber != null) {
            FitApp.getRealmHelper().getCarByVin(vinNumber).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((carOptional, throwable) -> {
                        if (carOptional != null && carOptional.isPresent()) {
                            selectedCar = carOptional.get();
                            // Shown as "mark model, year", with the year formatted in the default
                            // locale.
                            carMarkEditText.setText(String.format(Locale.getDefault(), "%s %s, %d",
                                    selectedCar.getCar_mark_name(), selectedCar.getCar_model_name(), selectedCar.getYear()));
                        }
                    });
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_request;
    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }
}

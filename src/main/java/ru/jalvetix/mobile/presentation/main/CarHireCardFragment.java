/*
 * Shows one rental car's card (photo, prices, expandable specifications and equipment text)
 * together with a booking form, and posts the form to the server. getInstance stores the car id in
 * the arguments, and onViewCreated copies it into the static carId. onViewCreated then binds the
 * views, wires the listeners, and loads the car from the local Realm store to fill the card. carId
 * and carIdUpdate are static, so code outside this instance can change them; onResume reloads the
 * car once whenever carIdUpdate is true. Both date rows share one picker, and activeTextView
 * records which row the picked date is written to.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.CarHire;
import ru.jalvetix.mobile.domain.entities.CarsHire;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.SpinnerWithPromtAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;

public class CarHireCardFragment extends PlaceholderFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Bundle key under which getInstance stores the car id and onViewCreated reads it back.
     */
    public static final String CAR_ID = "car_id";

    /**
     * Serves both as the spinner items and as the experience value sent to the server; only a
     * selected position below its length is sent.
     */
    public String[] experience = {"1 год", "2 года", "3-4 года", "более 5 лет"};
    public int color;
    public ImageView photo;
    public TextView carName;
    public TextView dayOrNight;
    public TextView oneTwoDay;
    public TextView afterSevenDay;
    public TextView month;
    public TextView weekend;
    public View specificationsContainer;
    public View complectationContainer;
    public TextView complectationText;
    public ImageView complectationIcon;
    public ImageView specificationsIcon;
    public TextView specificationsText;
    public MaskedEditText phone;
    public EditText name;
    public EditText age;
    public Spinner experienceSpinner;
    public View hireStopBlock;
    public View hireStartBlock;
    public TextView hireStart;
    public TextView hireStop;
    public TextView selectedCar;
    /**
     * Date row that the next onDateSet writes to; each block's click listener sets it just before
     * opening the picker, so it is null until one is tapped.
     */
    public TextView activeTextView;
    public Button reservations;
    /**
     * Static, so every instance shares it: onViewCreated overwrites it from the arguments, and
     * onResume and sentToServer read it.
     */
    public static long carId;
    /**
     * When true, the next onResume reloads the car for carId and clears the flag.
     */
    public static boolean carIdUpdate;

    /**
     * A freshly constructed fragment has no arguments, so a new Bundle is normally created here
     * before the id is stored.
     */
    public static Fragment getInstance(long carId) {
        Fragment fragment = new CarHireCardFragment();

        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(CAR_ID, carId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cars_hire_card;
    }

    /**
     * Must run before setData, which dereferences every field assigned here.
     */
    private void initViews(View v) {
        photo = (ImageView) v.findViewById(R.id.image);
        carName = (TextView) v.findViewById(R.id.car_name);
        dayOrNight = (TextView) v.findViewById(R.id.day_or_night);
        oneTwoDay = (TextView) v.findViewById(R.id.one_two_day);
        afterSevenDay = (TextView) v.findViewById(R.id.after_seven_day);
        month = (TextView) v.findViewById(R.id.month);
        weekend = (TextView) v.findViewById(R.id.weekend);
        specificationsContainer = v.findViewById(R.id.specifications_container);
        complectationContainer = v.findViewById(R.id.complectation_container);
        complectationText = (TextView) v.findViewById(R.id.complectation_text);
        specificationsText = (TextView) v.findViewById(R.id.specifications_text);
        complectationIcon = (ImageView) v.findViewById(R.id.complectation_icon);
        specificationsIcon = (ImageView) v.findViewById(R.id.specifications_icon);
        phone = (MaskedEditText) v.findViewById(R.id.phone);
        name = (EditText) v.findViewById(R.id.name);
        age = (EditText) v.findViewById(R.id.age);
        hireStart = (TextView) v.findViewById(R.id.hire_start);
        hireStop = (TextView) v.findViewById(R.id.hire_stop);
        selectedCar = (TextView) v.findViewById(R.id.selected_car);
        experienceSpinner = (Spinner) v.findViewById(R.id.experience);
        hireStopBlock = v.findViewById(R.id.hire_stop_block);
        hireStartBlock = v.findViewById(R.id.hire_start_block);
        reservations = (Button) v.findViewById(R.id.reservations);


        // Tints the two drop-down arrows and the two calendar icons with the primary colour.
        setColorArrowDrawable((ImageView) v.findViewById(R.id.experience_arrow), R.drawable.ic_arrow_drop_down_grey600_24dp);
        setColorArrowDrawable((ImageView) v.findViewById(R.id.arrow), R.drawable.ic_arrow_drop_down_grey600_24dp);
        setColorArrowDrawable((ImageView) v.findViewById(R.id.hire_start_arrow), R.drawable.ic_event_sbook_grey_24dp);
        setColorArrowDrawable((ImageView) v.findViewById(R.id.hire_stop_arrow), R.drawable.ic_event_sbook_grey_24dp);
    }

    private void setColorArrowDrawable(ImageView imageView, int drawable) {
        imageView.setImageDrawable(FitHelper.createColoredDrawable(drawable, R.color.fit_primary));
    }

    /**
     * Applies the grey hint colour, wires every click listener, and prepares the phone field and
     * the experience spinner; needs color and the views to be set first.
     */
    private void setData() {
        name.setHintTextColor(color);
        age.setHintTextColor(color);
        hireStart.setHintTextColor(color);
        hireStop.setHintTextColor(color);
        selectedCar.setHintTextColor(color);

        selectedCar.setOnClickListener(v -> {
            ActivityHelper.startFragmentCarsHireSelected(getActivity());
        });

        specificationsContainer.setOnClickListener(v -> state(specificationsIcon, specificationsText));

        complectationContainer.setOnClickListener(v -> state(complectationIcon, complectationText));

        // The mask starts with the fixed prefix "+7 (", which is four characters long, so
        // setSelection(4) puts the cursor just after it, ready for the first digit.
        phone.setMask("+7 (999) 999-99-99");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setPlaceholder('_');
        phone.setHintTextColor(color);
        phone.setText(hawkHelper.getUserPhone());
        phone.setSelection(4);

        SpinnerWithPromtAdapter spinnerWithPromtAdapter =
                new SpinnerWithPromtAdapter(getActivity(), R.layout.item_news, R.string.experience_prompt, new ArrayList<>(Arrays.asList(this.experience)));
        experienceSpinner.setAdapter(spinnerWithPromtAdapter);
        // Starts the spinner on adapter position COUNT; in sentToServer, any position not below
        // experience.length sends no experience value.
        experienceSpinner.setSelection(spinnerWithPromtAdapter.COUNT, true);

        hireStopBlock.setOnClickListener(v -> {
            activeTextView = hireStop;
            initDateDialog();
        });

        hireStartBlock.setOnClickListener(v -> {
            activeTextView = hireStart;
            initDateDialog();
        });

        reservations.setEnabled(true);
        reservations.setOnClickListener(v -> sentToServer());
    }

    /**
     * Copies the name into both the form and the card header, then copies the five price strings
     * and the two expandable texts; the photo is requested only while the fragment is attached.
     */
    private void setParamsForCar(CarsHire carsHire) {
        selectedCar.setText(carsHire.getName());
        carName.setText(carsHire.getName());
        dayOrNight.setText(carsHire.getDay_night_price());
        oneTwoDay.setText(carsHire.getOne_two_days_price());
        afterSevenDay.setText(carsHire.getWeek_price());
        month.setText(carsHire.getMonth_price());
        weekend.setText(carsHire.getWeekend_price());
        complectationText.setText(carsHire.getComplectation());
        specificationsText.setText(carsHire.getSpecifications());
        if (isAdded())
            Picasso.get().load(carsHire.getPhoto()).fit().centerCrop().into(photo);
    }


    /**
     * Toggles an expandable section: visible text is hidden and the icon becomes "expand more",
     * while hidden text is shown and the icon becomes "expand less".
     */
    private void state(ImageView imageView, TextView textView) {
        boolean isOpen = textView.getVisibility() == View.VISIBLE;
        textView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        imageView.setImageResource(isOpen ? R.drawable.ic_expand_more_grey600_24dp : R.drawable.ic_expand_less_grey600_24dp);
    }

    /**
     * Opens the picker on today's date and sets today as the minimum, so earlier days cannot be
     * picked; nothing is shown if the fragment has no activity.
     */
    public void initDateDialog() {
        Calendar now = DateTimeHelper.getNow();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(now);
        datePickerDialog.setAccentColor(ResourceHelper.getColorFromRes(R.color.fit_primary));
        if (getActivity() != null)
            datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Calendar months are zero-based, hence the +1: monthOfYear 2 with dayOfMonth 5 gives
        // "5/3/" followed by the year, without leading zeros. sentToServer sends this text
        // unchanged as the start or end date.
        activeTextView.setText((dayOfMonth) + "/" + (monthOfYear + 1) + "/" + year);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View view) {

        // Relies on the arguments set by getInstance; getArguments() returns null for a fragment
        // created any other way.
        carId = getArguments().getLong(CAR_ID);
        color = ResourceHelper.getColorFromRes(R.color.grey);

        initViews(view);
        // The form is wired before the car loads, so it can be used while the asynchronous load is
        // still running.
        setData();

        // The Realm result wraps an optional car; errors and an empty result are ignored, which
        // leaves the card fields empty.
        FitApp.getRealmHelper().getCarsHireById(carId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((carsHire, error) -> {
                    if (carsHire != null && carsHire.orNull() != null)
                        setParamsForCar(carsHire.orNull());
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //обновляет параметры автомобиля
        if (carIdUpdate) {
            // Cleared before the load starts, so each request to reload triggers exactly one load.
            carIdUpdate = false;

            FitApp.getRealmHelper().getCarsHireById(carId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((carsHire, error) -> {
                        if (carsHire != null && carsHire.orNull() != null)
                            setParamsForCar(carsHire.orNull());
                    });
        }
    }

    /**
     * Builds the request from the form's current text with no checks here: an unpicked date is
     * sent as its empty text, and the car id is sent as a one-element array. The progress dialog
     * opened first is closed through hideProgressIndicator.
     */
    public void sentToServer() {
        ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        RetrofitService retrofitService = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        CarHire carHire = new CarHire();
        carHire.setName(name.getText().toString());
        carHire.setPhone(phone.getText(false).toString());
        carHire.setAge(age.getText().toString());
        carHire.setStart_date(hireStart.getText().toString());
        carHire.setEnd_date(hireStop.getText().toString());
        carHire.setCar_hire_ids(new long[]{carId});

        // Positions outside the label array, such as the prompt position, leave experience unset.
        if (experienceSpinner.getSelectedItemPosition() < experience.length)
            carHire.setExperience(experience[experienceSpinner.getSelectedItemPosition()]);

        // Wraps the user's token and the booking into one payload; the call runs on the
        // computation scheduler and its results are delivered on the main thread.
        CommonUtils.applyApiConversion(retrofitService.carHires(new DataContent(hawkHelper.getToken(), carHire))
                .subscribeOn(Schedulers.computation()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CarHire>() {
                    @Override
                    public void onDataLoad(CarHire carHire) {
                        // After a successful booking, leaves the card by simulating a back press,
                        // if the fragment is still attached.
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }

                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null)
                            DialogManager.hideProgressDialog(progressDialog);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // Shows the server or network error message in a dialog and stays on the
                        // form, so the user can retry.
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                    }
                });
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public void resumeFragment() {
        // Back from HireSelectedFragment only uncovers this card: the car it chose loads in onResume.
        onResume();
    }
}

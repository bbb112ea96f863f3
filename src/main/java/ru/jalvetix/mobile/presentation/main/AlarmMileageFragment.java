/*
 * Shows a mileage reminder without editing. It loads the AlarmMileage by string id from Realm,
 * then its car by VIN, fills the labels and collects the ids of the attached services. The booking
 * button makes the reminder's car active and opens the service entry screen with those ids. Delete
 * asks yes/no and, on yes, hides the reminder in Realm and goes back. alarm and servicesIds are
 * set asynchronously, so the button handlers check alarm first.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.TechInspService;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

public class AlarmMileageFragment extends PlaceholderFragment {
    public Button deleteButton, reservationButton;
    /**
     * Argument key used both when storing the id and when reading it.
     */
    public static String AlARM_ID = "alarm_date";
    public TextView car, event, date, mileage;
    /**
     * Null until the load finishes. It stays null if the reminder or its car is missing.
     */
    public AlarmMileage alarm;
    public ArrayList<String> servicesIds;


    private void bindButtons() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteRequest();
            }
        });
        reservationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged on every tap, even before the reminder has loaded.
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("remind", "common"));
                // If the reminder has not loaded yet, nothing else happens.
                if (alarm == null) {
                    return;
                }
                // An invalid object is treated as a reminder that no longer exists. The user is
                // told it was deleted and sent back.
                if (alarm.isValid()) {
                    // Sets the active VIN so the entry screen opens for this reminder's car.
                    hawkHelper.setUserActiveVin(alarm.getVin_number());
                    ActivityHelper.startFragmentEntryToServiceWithServicesIds(getActivity(), servicesIds);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.alarm_delete),
                            Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                }
            }
        });
    }

    private void deleteAlarm() {
        if (alarm != null) {
            if (alarm.isValid()) {
                // Deleting only hides the reminder in Realm. The result and any error are ignored.
                FitApp.getRealmHelper().setMileageAlarmVisibility(alarm, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((list, throwable) -> {
                        });
                if (isAdded() && !isDetached()) {
                    // The dialog and delayed back step match the edit screen's delete flow. They
                    // are skipped if the fragment is already detached.
                    final ParentDialogFragment dialogFragment = DialogManager.showDialogMessage(getFragmentManager(),
                            getResources().getString(R.string.alarm_delete));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FitHelper.refreshMainFragment = 0;
                            if (getActivity() != null) {
                                dialogFragment.dismiss();
                                getActivity().onBackPressed();
                            }
                        }
                    }, FitHelper.DELAY_DIALOG);
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.alarm_delete),
                        Toast.LENGTH_LONG).show();
                getActivity().onBackPressed();
            }
        }
    }

    public static Fragment getInstance(String idReminder) {
        Fragment instance = new AlarmMileageFragment();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // The id is stored as a string, unlike the long id used by the edit screen.
        args.putString(AlARM_ID, idReminder);
        instance.setArguments(args);
        return instance;
    }

    private void initViews(View rootView) {
        car = (TextView) rootView.findViewById(R.id.alarm_car);
        event = (TextView) rootView.findViewById(R.id.alarm_event);
        date = (TextView) rootView.findViewById(R.id.alarm_time);
        mileage = (TextView) rootView.findViewById(R.id.alarm_mileage);
        deleteButton = (Button) rootView.findViewById(R.id.delete_remind);
        reservationButton = (Button) rootView.findViewById(R.id.reservation_btn);
    }

    private void setParamsAlarm() {
        // Loads the reminder by id, then its car by VIN, into one Pair. If either is missing the
        // Pair is (null, null), so a reminder whose car is not stored shows nothing and leaves
        // alarm unset.
        FitApp.getRealmHelper().getMileageAlarmById(getArguments().getString(AlARM_ID))
                .flatMap(alarmOptional -> {
                    if (alarmOptional.isPresent()) {
                        return FitApp.getRealmHelper().getCarByVin(alarmOptional.get().getVin_number())
                                .flatMap(optionalCar -> {
                                    if (optionalCar.isPresent()) {
                                        return Single.just(new Pair<>(alarmOptional.get(), optionalCar.get()));
                                    }
                                    return Single.just(new Pair<>(null, null));
                                });
                    } else {
                        return Single.just(new Pair<>(null, null));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data, throwable1) -> {
                    // On an error the labels stay blank and alarm stays unset.
                    if (throwable1 != null || data == null) {
                        return;
                    }
                    if (data.first != null) {
                        alarm = (AlarmMileage) data.first;
                        // Rebuilt on each load, and left empty when the reminder has no services.
                        servicesIds = new ArrayList<>();
                        if (alarm.getTechnical_inspection_service_services() != null && !alarm.getTechnical_inspection_service_services().isEmpty()) {
                            for (TechInspService service : alarm.getTechnical_inspection_service_services()) {
                                servicesIds.add(service.getService().getFit_auto_id());
                            }
                        }
                    }
                    // Both parts of the Pair are set together or are both null, so alarm is
                    // non-null here.
                    if (data.second != null) {
                        Car carData = (Car) data.second;
                        car.setText(CarsHelper.getCarText(carData));
                        // %d needs an integral mileage. For example, 15000 is shown as the number
                        // followed by the unit suffix.
                        mileage.setText(String.format("%d км", alarm.getMileage()));
                        event.setText(alarm.getName());
                        date.setText(FitHelper.turnToCorrectDateFormat(alarm.getDate()));
                    }
                });
    }

    private void showDeleteRequest() {
        // This fragment is the dialog's target, so the answer comes back through onActivityResult.
        DialogManager.showDialogYesNo(getActivity(), this, getResources().getString(R.string.delete_alarm));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Answer from the yes/no dialog opened by showDeleteRequest
        if (resultCode == Activity.RESULT_OK && requestCode == ParentDialogFragment.DIALOG_REQUEST) {
            // A missing extra defaults to 0 and counts as "no", so only a nonzero code deletes.
            if (intent.getIntExtra("button_code", 0) != 0) {
                deleteAlarm();
            }
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Views are bound before the load starts, because its callback writes into them.
        initViews(rootView);
        setParamsAlarm();
        bindButtons();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_alarm_mileage;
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
    public void restoreMenu(Menu menu) {
    }

    @Override
    public void resumeFragment() {
    }

    @Override
    public boolean isDrawerElement() {
        // Unlike the about screen, this screen is not reached from the drawer.
        return false;
    }
}

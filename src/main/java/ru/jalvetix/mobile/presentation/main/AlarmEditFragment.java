/*
 * Edits or deletes a saved reminder. onViewCreated reads it from Realm by the id argument into
 * alarmOld and fills the parent form. Saving sends the edited alarm with the old id, removes the
 * old local record and calendar event, and writes the alarm again under the id the server returns.
 * Deleting sends a destroy request, removes the local record and calendar event, and shows a
 * confirmation before going back. alarmOld is set asynchronously, so saving and deleting do
 * nothing until the read has finished.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Times;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.GoogleCalendarHelper;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

public class AlarmEditFragment extends AlarmParentFragment {
    public static String ALARM_ID = "alarm_id";
    /**
     * Stays null if the reminder is not found or the read fails.
     */
    public Alarm alarmOld;

    /**
     * Only dated reminders got a calendar event, so undated ones have no event id to delete.
     */
    private void calendarDeleteEvent() {
        if (!alarmOld.getDate().isEmpty()) {
            GoogleCalendarHelper.calendarDeleteEvent(getActivity(), alarmOld.getCalendarEventId());
        }
    }

    /**
     * The attachment check protects getFragmentManager() and getResources(). The confirmation is
     * dismissed and the screen popped after FitHelper.DELAY_DIALOG milliseconds, and only if an
     * activity is still present at that point.
     */
    private void deleteSend() {
        if (isAdded() && !isDetached()) {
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
    }

    public static Fragment getInstance(long idAlarm) {
        Fragment instance = new AlarmEditFragment();
        // A newly constructed fragment has no arguments, so a fresh Bundle is created.
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(ALARM_ID, idAlarm);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Copies the stored fields into the form through the parent's setters. A mileage of 0 leaves
     * the odometer field empty, an empty date leaves the date unset, and an unparsable times
     * string (null) leaves the times untouched.
     */
    private void reshapingAlarm() {
        setValueEvents(alarmOld.getType(), alarmOld.getText());
        setValueSms(alarmOld.getVia_sms());
        setValuePush(alarmOld.getVia_push());
        setValueEmail(alarmOld.getVia_email());
        setValueUserCar(alarmOld.getVin_number());
        if (alarmOld.getMileage() > 0) {
            setValueOdometr(alarmOld.getMileage());
        }

        if (alarmOld.getDate() != null && alarmOld.getDate().length() != 0) {
            setValueDate(alarmOld.getDate());
        }
        ArrayList<Times> valueTime = DateTimeHelper.arrayTimes(alarmOld.getTimesString());
        if (valueTime != null) {
            setValueTime(valueTime);
        }
    }

    @Override
    public void deleteRemind() {
        if (isAdded() && !isDetached() && alarmOld != null) {
            final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
            // The server identifies the alarm to destroy by its old id
            alarmOld.setOld_alarm_id(alarmOld.getAlarm_id());
            // Local deletion is chained after the server call, so the Realm record is removed only
            // when the destroy request succeeds.
            Single<Alarm> result = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                    .destroyAlarm(new DataContent(alarmOld, hawkHelper.getToken())))
                    .flatMap((Alarm m) -> FitApp.getRealmHelper().getAlarmDelete(alarmOld.getAlarm_id())
                            .map(deleted -> passAlarm(m, deleted)));

            result.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Alarm>() {
                        @Override
                        public void onDataLoad(Alarm alarm) {
                            // The calendar event is removed only after both the server deletion
                            // and the local deletion have succeeded.
                            calendarDeleteEvent();
                            deleteSend();
                        }

                        @Override
                        public void hideProgressIndicator() {
                            if (progressDialog != null) {
                                DialogManager.hideProgressDialog(progressDialog);
                            }
                        }

                        @Override
                        public void onDataError(AppError appError) {
                            DialogManager.showDialogMessage(getFragmentManager(), appError.getMessage());
                        }
                    });
        }
    }

    /**
     * Drops the Realm delete count and passes on the server's Alarm, so the chain keeps the Alarm
     * type.
     */
    public static Alarm passAlarm(Alarm alarm, Integer result) {
        return alarm;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        super.onViewCreated(inflater, container, savedInstanceState, rootView);
        // Only the edit screen shows the delete button.
        visibilityDeleteRemind(true);
        // If the argument is missing, id 0 is looked up. The form is filled on the main thread
        // once the read completes; a missing reminder or a failed read leaves the form empty, and
        // save and delete then do nothing.
        FitApp.getRealmHelper().getAlarmId(getArguments().getLong(ALARM_ID, 0l))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data, throwable) -> {
                    // data is an Optional, and it is null when the read threw, so both cases leave
                    // alarmOld null.
                    alarmOld = data != null ? data.orNull() : null;
                    if (alarmOld != null) {
                        reshapingAlarm();
                    }
                });
    }

    @Override
    public void sendToServer(final Alarm alarm) {
        if (alarmOld == null) {
            return;
        }
        final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        // The notification lists carry over from the saved alarm into the request. The server's
        // reply then replaces them.
        alarm.setMileage_notifications(alarmOld.getMileage_notifications());
        alarm.setTime_notifications(alarmOld.getTime_notifications());
        // As with deletion, the old id tells the server which alarm is being edited. The reply
        // carries a new id.
        alarm.setOld_alarm_id(alarmOld.getAlarm_id());

        Single<Boolean> result = CommonUtils.applyApiConversion(service.alarms(new DataContent(alarm, hawkHelper.getToken())))
                .subscribeOn(Schedulers.computation())
                .flatMap(newAlarm -> {
                    // The old id is set first so the Realm delete and the calendar cleanup below
                    // target the old record. It is switched to the server's new id before the
                    // write.
                    alarm.setAlarm_id(alarmOld.getAlarm_id());
                    alarm.setTimesString(DateTimeHelper.joinTimes(alarm.getTimes()));
                    alarm.setTime_notifications(newAlarm.getTime_notifications());
                    alarm.setMileage_notifications(newAlarm.getMileage_notifications());

                    calendarDeleteEvent();
                    // This delete runs without being awaited, and its result and errors are
                    // ignored, so it is not ordered against the write below.
                    FitApp.getRealmHelper().getAlarmDelete(alarm.getAlarm_id())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((integer, throwable) -> {
                            });
                    alarm.setAlarm_id(newAlarm.getAlarm_id());
                    if (!alarm.getDate().isEmpty()) {
                        alarm.setCalendarEventId(GoogleCalendarHelper.calendarAddAlarmEvent(getActivity(),
                                alarm.getTextSingle(), alarm.getDate()));
                    }
                    return FitApp.getRealmHelper().writeAlarm(alarm)
                            .map(list -> true)
                            .subscribeOn(Schedulers.computation());
                });

        result
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onDataLoad(Boolean aBoolean) {
                        // Resets the shared static flag before leaving, in the same way as create
                        // and delete.
                        FitHelper.refreshMainFragment = 0;
                        getActivity().onBackPressed();
                        return;
                    }

                    @Override
                    public void hideProgressIndicator() {
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        // A failed request or failed write is shown as a message, and the screen
                        // stays open.
                        DialogManager.showDialogMessage(getFragmentManager(), appError.getMessage());
                    }
                });
    }
}

/*
 * Creates a reminder from the form built by AlarmParentFragment, which passes the Alarm to
 * sendToServer. The alarm is posted to the server, and the server's id and notification lists are
 * copied onto the local object. A calendar event is added when a date is set, the alarm is written
 * to Realm, and the screen goes back. deleteRemind does nothing here, since there is no saved
 * reminder yet.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.GoogleCalendarHelper;

public class AlarmCreateFragment extends AlarmParentFragment {
    public static Fragment getInstance() {
        return new AlarmCreateFragment();
    }

    @Override
    public void deleteRemind() {}

    @Override
    public void sendToServer(final Alarm alarm) {
        // The dialog stays up until ApiSubscriber calls hideProgressIndicator.
        final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        Single<Boolean> result = CommonUtils.applyApiConversion(
                RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                        .alarms(new DataContent(alarm, hawkHelper.getToken()))
        ).subscribeOn(Schedulers.computation())
                .flatMap(newAlarm -> {
                    // The form's Alarm object is changed in place, so the stored record carries
                    // the server-assigned id and notification lists.
                    alarm.setAlarm_id(newAlarm.getAlarm_id());
                    // Times are saved as one joined string, which the edit screen parses back with
                    // DateTimeHelper.arrayTimes.
                    alarm.setTimesString(DateTimeHelper.joinTimes(alarm.getTimes()));
                    alarm.setTime_notifications(newAlarm.getTime_notifications());
                    alarm.setMileage_notifications(newAlarm.getMileage_notifications());
                    // A calendar event is made only for dated reminders, and its id is stored so
                    // the event can be deleted later. getDate() must be non-null here.
                    if (!alarm.getDate().isEmpty()) {
                        alarm.setCalendarEventId(GoogleCalendarHelper.calendarAddAlarmEvent(getActivity(),
                                alarm.getTextSingle(), alarm.getDate()));
                    }
                    // The Realm result is replaced by true, so the subscriber learns only that the
                    // save succeeded.
                    return FitApp.getRealmHelper().writeAlarm(alarm)
                            .map(list -> true);
                });

        result.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onDataLoad(Boolean aBoolean) {
                        FitHelper.refreshMainFragment = 0;
                        // The fragment may be detached by the time the response arrives.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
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
                        // Server and Realm errors both end up here and are shown in a message
                        // dialog.
                        DialogManager.showDialogMessage(getFragmentManager(), appError.getMessage());
                    }
                });
    }
}

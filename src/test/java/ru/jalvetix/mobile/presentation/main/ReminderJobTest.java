/*
 * Drives the reminder screens through scripted user actions as the seed customer with two cars. It
 * checks each outcome four ways: the shown texts, the alarms stored in Realm, the calendar rows
 * the app inserted, and the server's answers. The private helpers form the usual path for a test:
 * log in, open the reminders list from the dashboard, then create, edit, delete or hide a
 * reminder. Calendar permission is granted only by tests that check calendar events. Sync is
 * triggered by leaving the app and coming back. Two tests also call the server directly, so the
 * app's copy and the server's copy differ until the next sync.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.util.CommonUtils;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Times;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.auth.AuthorizationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19–J23: reminders and mileage alarms, as the seed customer with two cars. */
public class ReminderJobTest extends JobTest {

    /**
     * VIN of the second car, the Kia. The booking and sync tests compare alarm VINs and the user's
     * active VIN against it.
     */
    private static final String KIA = "XWEPH81ABJ0000002";

    /**
     * Calls the inherited logIn(String) with the seed customer's number, then confirms. The
     * customer arrives with both cars on the dashboard.
     */
    private void logIn() throws Exception {
        pickCity();
        logIn("9161234567");
        host.act("tap confirm");
    }

    /** "All" in the dashboard's reminders block. */
    private void openReminders() throws Exception {
        ((BaseActivity) host.top()).getCurrentFragment().getView().findViewById(R.id.reminders)
                .findViewById(R.id.clickable_view).performClick();
        // The click above goes straight to the view rather than through act, so a no-op "screen"
        // action follows to give the host its turn after that click.
        host.act("screen");
    }

    /**
     * Row 0 of the events list is the OSAGO policy event; the later title checks read "Полис
     * ОСАГО". The odometer trigger gets 60000, which the edit test later expects to survive the
     * edit unchanged.
     */
    private void createMileageReminder() throws Exception {
        host.act("tap create_alarm_new");
        host.act("row events 0");
        host.act("tap alarm_odometr_view");
        host.act("type text 60000");
        host.act("tap yes");
        host.act("tap save_remind");
    }

    /**
     * Reads every alarm from Realm with no filters. It falls back to an empty list when the query
     * yields nothing, so size() and isEmpty() checks never see an absent result.
     */
    private List<Alarm> stored() {
        return FitApp.getRealmHelper().getAlarms(null, null).blockingGet().or(new ArrayList<>());
    }

    /** The user has allowed the app the calendar (as at a booking, J27). */
    private void allowCalendar() {
        // Grants both read and write access. A reminder can only be written to the calendar if
        // both are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** The calendar events the app has written. */
    private List<ContentValues> calendarEvents() {
        // Keeps only the inserts the shadow content resolver recorded at the Events table,
        // dropping inserts to other URIs. Each ContentValues is one event row as the app wrote it.
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().stream()
                .filter(i -> i.getUri().equals(CalendarContract.Events.CONTENT_URI))
                .map(i -> i.getContentValues()).collect(Collectors.toList());
    }

    /** A message the screen shows for a while before it goes back. */
    private void afterMessage() throws Exception {
        // Advances the main looper by the app's dialog delay so the delayed return after the
        // message runs. Without it, the message screen would still be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FitHelper.DELAY_DIALOG));
        host.act("screen");
    }

    /** The user leaves the app (for the chat) and comes back: the activity's controllers sync. */
    private void leaveAndReturn() throws Exception {
        // Tapping the fifth menu item takes the user out of the app; back brings them in again.
        // The three seconds of idling leave time for the sync that the return starts.
        host.act("tap menu_item_5");
        host.act("back");
        host.idle(3);
        host.act("screen");
    }

    /** J19 */
    @Test
    public void allRemindersListShowsEachCarWithItsReminders() throws Exception {
        logIn();
        openReminders();
        // The pattern requires the Lada first with exactly two reminders, each a "… через" title
        // followed by a number and a Russian unit word, and then the Kia.
        assertTrue(host.screen(), host.screen().matches("\"Lada Vesta, 2019\" (\"[^\"]+ через\" \"\\d+ [а-я]+\" ){2}\"Kia Sportage, 2018\" .*"));
    }

    /** J20: a dated reminder with its own extra period (dialog) and SMS, kept on the server and in Realm. */
    @Test
    public void datedReminderWithOwnPeriodAndSmsIsSavedAndListed() throws Exception {
        logIn();
        openReminders();
        allowCalendar();
        host.act("tap create_alarm_new");
        host.act("row events 0");
        host.act("tap alarm_time_view");
        // Accepts the date picker's preselected day, so the reminder becomes date-based.
        host.act("tap mdtp_ok");
        host.act("tap alarm_times_add");
        // Enters 5 as the count; the stored times below show it saved with the unit "day".
        host.act("type count 5");
        host.act("tap yes");
        host.act("tap checked");
        host.act("tap alarm_sms_view");
        host.act("tap save_remind");
        assertTrue(host.screen(), host.screen().contains("\"Lada Vesta, 2019\" \"Полис ОСАГО закончится через\""));
        Alarm alarm = stored().get(0);
        assertTrue(alarm.getVia_sms() && alarm.getDate() != null);
        assertTrue(alarm.getTimesString(), alarm.getTimesString().contains("\"time_uom\":\"day\",\"time_value\":5"));
        // The notification key is "t" followed by the alarm's own id. For example, alarm id 12 is
        // stored as "t12".
        assertEquals("t" + alarm.getAlarm_id(), alarm.getTime_notifications());
        List<ContentValues> events = calendarEvents();
        assertEquals(1, events.size());
        // The event's DTSTART millis, formatted with the app's English date format, must give the
        // same string that is stored as the alarm's date.
        assertEquals(alarm.getDate(), DateTimeHelper.formatDTOEng.format(new Date(events.get(0).getAsLong(CalendarContract.Events.DTSTART))));
    }

    /** J21 (and a mileage-based J20, no calendar event): the edit replaces the reminder, the delete removes it. */
    @Test
    public void editReplacesTheReminderAndDeleteRemovesIt() throws Exception {
        logIn();
        openReminders();
        allowCalendar();
        createMileageReminder();
        // The id before the edit; the assertion below expects the edit to produce a different id.
        long created = stored().get(0).getAlarm_id();
        host.act("tap Полис ОСАГО закончится через");
        // Row 1 switches the event to the CASCO policy; the trigger is left as the 60000 km
        // mileage.
        host.act("row events 1");
        host.act("tap save_remind");
        assertTrue(host.screen().contains("\"Полис КАСКО закончится через\""));
        assertFalse(host.screen().contains("ОСАГО"));
        assertEquals(1, stored().size());
        // The edit replaces the reminder: still one stored alarm, but under a new id, with the
        // mileage kept.
        assertTrue(stored().get(0).getAlarm_id() != created && stored().get(0).getMileage() == 60000);
        // Calendar access was granted, yet a mileage reminder writes no calendar event.
        assertTrue(calendarEvents().isEmpty());
        host.act("tap Полис КАСКО закончится через");
        host.act("tap delete_remind");
        host.act("tap Да");
        assertEquals("Напоминание удалено", message());
        afterMessage();
        // After the message delay the list fragment is on top again, with the deleted reminder
        // gone from both the screen and Realm.
        assertTrue(host.top().toString(), ((BaseActivity) host.top()).getCurrentFragment() instanceof AllAlarmFragment);
        assertFalse(host.screen().contains("КАСКО"));
        assertTrue(stored().isEmpty());
    }

    /** J21: the edit form ticks the reminder's own times only, not the new form's default week. */
    @Test
    public void editFormShowsOnlyTheSavedTimes() throws Exception {
        logIn();
        openReminders();
        host.act("tap create_alarm_new");
        host.act("row events 0");
        host.act("tap alarm_time_view");
        host.act("tap mdtp_ok");
        // Taps one_week to untick the new form's default week, and taps three_days to tick it, so
        // the saved times are three days only.
        host.act("tap one_week");
        host.act("tap three_days");
        host.act("tap save_remind");
        host.act("tap Полис ОСАГО закончится через");
        AlarmEditFragment edit = (AlarmEditFragment) ((BaseActivity) host.top()).getCurrentFragment();
        // The edit form must not fall back to the default week tick.
        assertFalse(edit.alarmOneWeek.isChecked());
        assertTrue(edit.alarmThreeDays.isChecked());
    }

    /** J21 error branch: a reminder the server no longer has shows the server's message and stays. */
    @Test
    public void deletingReminderGoneFromServerShowsItsMessage() throws Exception {
        logIn();
        openReminders();
        createMileageReminder();
        Alarm gone = stored().get(0);
        // Sets the old-id field to the alarm's own id before building the delete request.
        gone.setOld_alarm_id(gone.getAlarm_id());
        // Deletes the reminder on the server directly, behind the app's back. Realm still holds
        // it, so the app's own delete meets a server that no longer has it.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .destroyAlarm(new DataContent(gone, FitApp.getHawkHelper().getToken()))).blockingGet();
        host.act("tap Полис ОСАГО закончится через");
        host.act("tap delete_remind");
        host.act("tap Да");
        assertEquals("Напоминание не найдено", message());
        // On the server's error the reminder stays in Realm.
        assertEquals(1, stored().size());
    }

    /** J22: "book" opens the booking with the alarm's services for the alarm's car. */
    @Test
    public void mileageAlarmBooksItsServicesForItsCar() throws Exception {
        logIn();
        openReminders();
        AllAlarmFragment list = (AllAlarmFragment) ((BaseActivity) host.top()).getCurrentFragment();
        // Scans the list's items for the Kia's mileage alarm named "Плановое ТО". The loop has no
        // bound, so if no such item exists get() throws and the test fails there.
        int row = 0;
        while (!(list.objects.get(row) instanceof AlarmMileage && KIA.equals(((AlarmMileage) list.objects.get(row)).getVin_number())
                && ((AlarmMileage) list.objects.get(row)).getName().equals("Плановое ТО"))) {
            row++;
        }
        // The found index is used directly as the row position in the content list.
        host.act("row content " + row);
        // The detail shows the title, the car, a dd/mm/yyyy date and the 90000 km mileage, in that
        // order.
        assertTrue(host.screen(), host.screen().matches("\"Плановое ТО\" \"Kia Sportage, 2018\" \"\\d\\d/\\d\\d/\\d{4}\" \"90000 км\" .*"));
        host.act("tap reservation_btn");
        ReservationFragment booking = (ReservationFragment) ((BaseActivity) host.top()).getCurrentFragment();
        // The booking opens with the alarm's two service ids as its arguments.
        assertEquals(Arrays.asList("1101", "1102"), booking.getArguments().getStringArrayList(ReservationFragment.SERVICES_IDS));
        // Booking for the alarm's car also makes that car the user's active VIN.
        assertEquals(KIA, FitApp.getHawkHelper().getUserActiveVin());
    }

    /** J22 + J23: a hidden mileage alarm leaves the list and stays hidden after the next sync. */
    @Test
    public void hiddenMileageAlarmStaysHiddenAfterSync() throws Exception {
        logIn();
        openReminders();
        // Taps a mileage alarm; "deleting" it hides it rather than removing it, as the Realm count
        // below shows.
        host.act("tap Замена тормозной жидкости через");
        host.act("tap delete_remind");
        host.act("tap Да");
        afterMessage();
        // The Lada now lists a single reminder before the Kia.
        assertTrue(host.screen(), host.screen().matches("\"Lada Vesta, 2019\" \"Плановое ТО через\" \"\\d+ [а-я]+\" \"Kia Sportage, 2018\" .*"));
        host.act("back");
        leaveAndReturn();
        // Counts mileage alarms in Realm whose visible flag is off. Exactly one means the hidden
        // flag survived the sync rather than being reset or the alarm being dropped.
        long hidden = FitApp.getRealmHelper().getAlarmMileages(null, null).blockingGet().get().stream()
                .filter(a -> !a.isVisible()).count();
        assertEquals(1, hidden);
        openReminders();
        // The same single-reminder pattern as before the sync, so the hidden alarm did not come
        // back.
        assertTrue(host.screen(), host.screen().matches("\"Lada Vesta, 2019\" \"Плановое ТО через\" \"\\d+ [а-я]+\" \"Kia Sportage, 2018\" .*"));
    }

    /** J23 (and J21 from the dashboard): a reminder saved on the server from another device arrives with the sync. */
    @Test
    public void reminderFromAnotherDeviceArrivesWithSync() throws Exception {
        logIn();
        // A CASCO reminder for the Kia, dated 2030-05-01, one week ahead, with push, built as
        // another device would send it.
        Alarm other = new Alarm();
        other.setType("casco_insurance_policy");
        other.setVin_number(KIA);
        other.setDate("2030-05-01");
        other.setTimes(new ArrayList<>(Arrays.asList(new Times("week", 1, true))));
        other.setVia_push(true);
        // Saves the reminder straight on the server, so only a sync can bring it into the app.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .alarms(new DataContent(other, FitApp.getHawkHelper().getToken()))).blockingGet();
        // Before the sync the dashboard does not show the new reminder.
        assertFalse(host.screen().contains("КАСКО"));
        leaveAndReturn();
        // After leave-and-return the dashboard's reminders block lists it first.
        assertTrue(host.screen(), host.screen().contains("\"Напоминания\" \"Все\" \"Полис КАСКО закончится через\""));
        // The first stored alarm is the synced one, with the Kia's VIN.
        assertEquals(KIA, stored().get(0).getVin_number());
        host.act("tap Полис КАСКО закончится через");
        // The detail shows the server's date 2030-05-01 as 2030/05/01.
        assertTrue(host.screen(), host.screen().startsWith("\"Полис автострахования КАСКО\" \"Kia Sportage, 2018\" \"2030/05/01\""));
    }

    /** J20 rules: save needs an event and a trigger; at most three times; the period dialog needs a count. */
    @Test
    public void formSavesOnlyWithEventAndTriggerAndCapsTimesAtThree() throws Exception {
        logIn();
        openReminders();
        host.act("tap create_alarm_new");
        // With neither an event nor a trigger chosen, save is disabled.
        assertFalse(host.find("save_remind").isEnabled());
        host.act("row events 1");
        // An event alone is not enough.
        assertFalse(host.find("save_remind").isEnabled());
        host.act("tap alarm_time_view");
        host.act("tap mdtp_ok");
        // Picking a date supplies the trigger, and save becomes enabled.
        assertTrue(host.find("save_remind").isEnabled());
        host.act("tap three_weeks");
        host.act("tap three_days");
        // The default week plus three_weeks and three_days already make three times, so today
        // would be a fourth and is refused.
        host.act("tap today");
        assertEquals("Добавлено максимальное число напоминаний", message());
        assertFalse(((AlarmCreateFragment) ((BaseActivity) host.top()).getCurrentFragment()).alarmToday.isChecked());
        // Closes the limit message.
        host.act("back");
        // Unticks three_weeks, leaving two times, so today is accepted as the third.
        host.act("tap three_weeks");
        host.act("tap today");
        assertTrue(((AlarmCreateFragment) ((BaseActivity) host.top()).getCurrentFragment()).alarmToday.isChecked());
        host.act("tap alarm_times_add");
        // Confirming the period dialog with no count entered is refused with "Введите период".
        host.act("tap yes");
        assertEquals("Введите период", message());
    }

    /** J20 rules: SMS needs a login and e-mail a stored address; each sends the user where to get it. */
    @Test
    public void smsAsksForLoginAndEmailOpensProfile() throws Exception {
        // Only the city is picked, so the user is a guest with no login.
        pickCity();
        openReminders();
        host.act("tap create_alarm_new");
        host.act("tap alarm_sms_view");
        // A guest asking for SMS is sent to the authorization activity.
        assertTrue(host.top() instanceof AuthorizationActivity);
        host.act("back");
        host.act("tap alarm_email_view");
        // E-mail with no stored address opens the user profile.
        assertTrue(((BaseActivity) host.top()).getCurrentFragment() instanceof UserProfileFragment);
    }
}

/*
 * Writes and deletes device calendar events through CalendarContract. The two add wrappers parse
 * date strings with different DateTimeHelper formats and pass millisecond times and a reminder
 * lead to calendarAddEvent. That method inserts the event, then a reminder row keyed to the new
 * event ID. Writes are skipped when a calendar permission is denied, and 0 serves as the no-event
 * ID.
 */
package ru.jalvetix.mobile.helpers;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.permissions.PermissionsChecker;

public class GoogleCalendarHelper {

    /**
     * Start and end both sit 36,000,000 ms (10 hours) after the parsed date, with a 60-minute
     * reminder. An unparsable date leaves the time at 0.
     */
    public static long calendarAddAlarmEvent(Context activity, String title, String end) {
        long endTime = 0;
        SimpleDateFormat sdf = DateTimeHelper.calendarFormat;
        try {
            endTime = sdf.parse(end).getTime() + 36000000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarAddEvent(activity, endTime, endTime, title, null, 60);
    }


    /**
     * Uses existingFormat and a 1440-minute (one day) reminder; any time not parsed before a
     * failure stays 0.
     */
    public static long calendarAddServiceEvent(Context activity, String title, String start, String end, String description) {
        long startTime = 0;
        long endTime = 0;
        SimpleDateFormat sdf = DateTimeHelper.existingFormat;
        try {
            startTime = sdf.parse(start).getTime();
            endTime = sdf.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarAddEvent(activity, startTime, endTime, title, description, 1440);
    }


    /**
     * The app name becomes the TITLE, title the DESCRIPTION and description the EVENT_LOCATION,
     * all in calendar ID 1.
     */
    public static long calendarAddEvent(Context activity, long startTime, long endTime,
                                        String title, String description, int reminder) {
        String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        PermissionsChecker checker = new PermissionsChecker(activity);
        long eventID = 0;
        if (!checker.permissionsDenied(permissions)) {
            ContentResolver cr = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, activity.getString(R.string.app_name));
            values.put(CalendarContract.Events.DESCRIPTION, title);
            values.put(CalendarContract.Events.CALENDAR_ID, 1L);
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (description != null) {
                values.put(CalendarContract.Events.EVENT_LOCATION, description);
            }
            Uri uri = null;
            try {
                uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // get the event ID that is the last element in the Uri
            if (uri != null) {
                // The inserted row's URI ends in its numeric ID, which keys the reminder and is
                // returned for later deletion.
                eventID = Long.parseLong(uri.getLastPathSegment());
            }
            ContentValues values2 = new ContentValues();
            values2.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // Method 1 is an alert. A failed reminder insert is ignored and the event remains.
            values2.put(CalendarContract.Reminders.METHOD, 1);
            values2.put(CalendarContract.Reminders.MINUTES, reminder);
            if (uri != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    cr.insert(CalendarContract.Reminders.CONTENT_URI, values2);
                } catch (SQLiteException e) {
                }
            }
        }

        return eventID;
    }

    public static void calendarDeleteEvent(Context activity, long id) {
        String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        PermissionsChecker checker = new PermissionsChecker(activity);
        if (!checker.permissionsDenied(permissions)) {
            Uri deleteUri;
            // Expects the ID returned by calendarAddEvent.
            deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
            if (activity != null)
                activity.getContentResolver().delete(deleteUri, null, null);
        }
    }
}

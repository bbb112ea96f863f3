/*
 * Lets a host start loading alarms, read the load status as one of the STATUS codes, and receive
 * status changes.
 */
package ru.jalvetix.mobile.interfaces;

import android.content.Intent;

public interface AlarmsLoader {

    String STATUS = "alarm.loader.status";

    int STATUS_ON_LOAD = 0;
    int STATUS_LOAD_FAIL = 1;
    int STATUS_LOAD_SUCCESS = 2;

    int REQUEST_CODE = 1001;

    int loadAlarms();
    int alarmsStatus();
    void onAlarmsLoadingStatusChange(int status, Intent data);
}

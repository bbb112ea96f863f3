/*
 * Callback that adapters use to report an event, tagged with one of the adapter codes below and
 * carrying details in a Bundle.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.os.Bundle;

public interface UniversalListener{
    int CAR_SLIDER_ADAPTER = 0;
    int RESERVATION_SLIDER_ADAPTER = 1;
    int NEWS_AND_STOCK_SLIDER_ADAPTER = 2;
    int RECOMENDATION_AND_REMINDER_ADAPTER = 3;
    int SERVICE_CHOOSE_ADAPTER = 4;
    void onSmthHappened(int universalAdapterCode, Bundle bundle);
}

/*
 * Car form variant whose post-save step first makes the saved car's VIN the user's active VIN,
 * sends an analytics event when opened with the garage flag, then runs the usual local write; a
 * null car yields false without any write.
 */
package ru.jalvetix.mobile.presentation.cardata;

import io.reactivex.Single;

import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.domain.entities.Car;

public class CarDataActivityWithSettingCurrent extends CarDataActivity {

    public static String NAVIGATED_FROM_GARAGE = "NAVIGATED_FROM_GARAGE";

    @Override
    public Single<Boolean> afterSaveOrEditing(Car car) {
        if (car != null) {
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean(NAVIGATED_FROM_GARAGE)) {
                yandexAnalytics.onEvent(AnalyticsEvents.add_car_togarage);
            }
            hawkHelper.setUserActiveVin(car.getVin_number());
            return super.afterSaveOrEditing(car);
        }
        else {
            return Single.just(false);
        }

    }
}

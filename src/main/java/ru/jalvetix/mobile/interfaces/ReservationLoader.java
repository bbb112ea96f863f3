/*
 * Lets a host load, force-reload and cancel reservations, read the loaded Service list, and be
 * told of status changes and cancellation messages.
 */
package ru.jalvetix.mobile.interfaces;

import android.os.Bundle;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.Service;

public interface ReservationLoader {

    String STATUS = "reservation.loader.status";
    String MESSAGE = "reservation.loader.message";

    int REQUEST_CODE = 2001;

    int STATUS_ON_LOAD = 0;
    int STATUS_LOAD_FAIL = 1;
    int STATUS_LOAD_SUCCESS = 2;
    int STATUS_UNAUTHORIZED = 3;
    /**
     * 60000 milliseconds, that is, one minute.
     */
    long UPDATE_INTERVAL = 60000L;
    String LOAD_RESERVATION_TAG = "load.reservation.need";

    int loadReservations();
    List<Service> getReservations();
    void onReservationsLoadingStatusChange(int status);
    void cancelReservation(Bundle params);
    void forceLoadReservations();
    void onReservationCancel(String reservationMessage);
}

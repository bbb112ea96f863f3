/*
 * Wraps a CrossServices item and turns it into an Intent that carries the service's fields as
 * extras.
 */
package ru.jalvetix.mobile.domain.entities;

import android.content.Intent;

import ru.jalvetix.mobile.domain.DTO.CrossServices;

public class ReservationRecommendation {

    public CrossServices service;

    public ReservationRecommendation(CrossServices service) {
        this.service = service;
    }

    public CrossServices getService() {
        return service;
    }

    /**
     * Builds a new Intent on each call. serviceGroupId is always an empty string, and the other
     * extras come from the wrapped service, so a null service throws NullPointerException here.
     */
    public Intent getServiceIntent() {
        return new Intent()
                .putExtra("serviceGroupId", "")
                .putExtra("serviceGroupName", service.getGroupName())
                .putExtra("serviceId", service.getId())
                .putExtra("serviceName", service.getName())
                .putExtra("servicePrice", service.getPrice())
                .putExtra("serviceBonusPrice", service.getBonusPrice());
    }
}

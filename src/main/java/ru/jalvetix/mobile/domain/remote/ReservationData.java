/*
 * Gson-mapped reservation with ids, mileage, date and external date strings, a description, the
 * auto service, the booked services, a discount flag and an optional gift. Every field has a
 * getter. Setters exist only for the discount flag, the gift and reservation_id.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.Gift;

public class ReservationData {

    /**
     * Both id, a string, and reservation_id, a long, are mapped; reservation_id reads 0 when its
     * key is missing.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("mileage")
    public String mileage;

    /**
     * The date and the external date are both kept as raw strings, with no parsing here.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("external_date")
    public String externalDate;

    @SerializedName("description")
    public String description;

    @SerializedName("auto_service")
    public ServiceData autoService;

    @SerializedName("services")
    public List<ServiceInfo> services;

    /**
     * Mapped from with_discount and false when that key is absent.
     */
    @SerializedName("with_discount")
    public boolean discount;

    @SerializedName("gift")
    public Gift gift;

    @SerializedName("reservation_id")
    public long reservation_id;

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public String getExternalDate() {
        return externalDate;
    }

    public ServiceData getAutoService() {
        return autoService;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public String getId() {
        return id;
    }

    public String getMileage() {
        return mileage;
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    public long getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(long reservation_id) {
        this.reservation_id = reservation_id;
    }
}

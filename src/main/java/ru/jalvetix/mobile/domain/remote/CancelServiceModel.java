/*
 * Gson request body with an auth token, an id, a date, a mileage string and a reservation id, all
 * set once by the constructor.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class CancelServiceModel {
    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    @SerializedName("mileage")
    public String mileage;
    /**
     * A boxed Long that may be null; by default Gson leaves null fields out of its output.
     */
    @SerializedName("reservation_id")
    public Long reservation_id;

    public CancelServiceModel(String auth_token, String id, String date, String mileage, Long reservation_id){
       this.auth_token = auth_token;
       this.id = id;
       this.date = date;
       this.mileage = mileage;
       this.reservation_id = reservation_id;
    }
}

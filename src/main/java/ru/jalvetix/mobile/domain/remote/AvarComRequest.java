/*
 * Gson request body for calling an accident commissioner: the session auth_token, the contact name
 * and phone, the point's latitude and longitude, and the car nested as an object under car. The
 * constructor sets every field at once.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

/**
 * A call for an accident commissioner to the given point.
 */
public class AvarComRequest {

    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("car")
    public CarData car;

    public AvarComRequest(String auth_token, String name, String phone, double latitude, double longitude, CarData car) {
        this.auth_token = auth_token;
        this.name = name;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.car = car;
    }
}

/*
 * A latitude and longitude pair that Gson reads and writes under the keys latitude and longitude;
 * the constructor sets both and the getters only return them.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class PositionCoordinates {

    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    public PositionCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

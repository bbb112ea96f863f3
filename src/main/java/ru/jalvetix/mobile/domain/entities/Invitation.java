package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A friend's phone and the time of the invitation in milliseconds.
 */
public class Invitation {

    @SerializedName("phone")
    public String phone;
    @SerializedName("timestamp")
    public long timestamp;

    public Invitation(String phone, long timestamp) {
        this.phone = phone;
        this.timestamp = timestamp;
    }
}

package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

/**
 * state is "verified", "not_verified" or "not_registered".
 */
public class BonusStatus {

    @SerializedName("state")
    public String state;

    public String getState() {
        return state;
    }
}

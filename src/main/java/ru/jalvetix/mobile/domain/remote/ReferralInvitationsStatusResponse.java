/*
 * Gson-mapped response with a message, the phone, and invited and used flags. Both flags read
 * false when missing from the JSON.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class ReferralInvitationsStatusResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("invited")
    public boolean invited;

    @SerializedName("used")
    public boolean used;

    @SerializedName("phone")
    public String phone;

    public String getMessage() {
        return message;
    }

    public boolean isInvited() {
        return invited;
    }

    public boolean isUsed() {
        return used;
    }

    public String getPhone() {
        return phone;
    }
}

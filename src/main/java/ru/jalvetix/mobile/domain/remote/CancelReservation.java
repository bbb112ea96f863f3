/*
 * Gson-mapped object holding a single message string.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class CancelReservation {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}

/*
 * Gson request body carrying an auth token and an id, both set by the constructor.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class NotificationReadRequest {

    @SerializedName("auth_token")
    public String authToken;
    @SerializedName("id")
    public String id;

    public NotificationReadRequest(String authToken, String id) {
        this.authToken = authToken;
        this.id = id;
    }
}

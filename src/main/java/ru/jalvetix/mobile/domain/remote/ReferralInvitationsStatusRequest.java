/*
 * Gson request body with an auth token and a phone number.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class ReferralInvitationsStatusRequest {

    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("phone")
    public String phone;

    /**
     * Takes the phone first and the token second; both are Strings, so swapped arguments still
     * compile.
     */
    public ReferralInvitationsStatusRequest(String phone, String authToken){
        this.auth_token = authToken;
        this.phone = phone;
    }
}

/*
 * Bundles an auth token, a list of recommendation ids and a send_request flag into one object,
 * with the JSON keys fixed by @SerializedName.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Recommendations {

    @SerializedName("auth_token")
    public String auth_token;

    /**
     * Null until it is set; the getter returns this same list instance, so changes the caller
     * makes to it show up here.
     */
    @SerializedName("recommendation_ids")
    public ArrayList<Integer> recommendationIds;

    @SerializedName("send_request")
    public boolean sendRequest;

    public String getAuth_token() {
        return auth_token;
    }

    public ArrayList<Integer> getRecommendationIds() {
        return recommendationIds;
    }

    public boolean isSendRequest() {
        return sendRequest;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setRecommendationIds(ArrayList<Integer> recommendationIds) {
        this.recommendationIds = recommendationIds;
    }

    public void setSendRequest(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }
}

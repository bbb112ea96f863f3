package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

/**
 * status ("not_payed", "payed_not_confirmed") comes with a success; state ("invalid_card",
 * "need_resolve", "need_register") with an error.
 */
public class OnlineRegistrationsResponse {

    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public int price;
    @SerializedName("status")
    public String status;
    @SerializedName("state")
    public String state;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }
}

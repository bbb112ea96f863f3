/*
 * Gson-mapped invoice with an id, a status string and a payment url. Two static strings hold the
 * status values "requested" and "successed".
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class Invoice {
    /**
     * Compare getStatus() with these using equals, since the status comes from JSON as a separate
     * String.
     */
    public static String STATUS_REQUEST = "requested";
    public static String STATUS_SUCCESS = "successed";

    @SerializedName("id")
    public String id;

    @SerializedName("status")
    public String status;

    @SerializedName("payment_url")
    public String paymentUrl;

    public String getId() {
        return id;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getStatus() {
        return status;
    }
}

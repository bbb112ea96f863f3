/*
 * The constructor sets all three fields, which are written under the auth_token, friend_phone and
 * transaction_sum keys. The setters let each field be replaced afterwards, and nothing here
 * validates the phone format.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

//запрос на передачу бонусов
public class BonusSendToRequest {

    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("friend_phone")
    public String friend_phone;
    /**
     * A boxed Integer, so a null passed to the constructor stays null. No range check is made
     * here, so zero or negative sums are kept as given.
     */
    @SerializedName("transaction_sum")
    public Integer transaction_sum;

    public BonusSendToRequest(String auth_token, String friend_phone, Integer transaction_sum) {
        this.auth_token = auth_token;
        this.friend_phone = friend_phone;
        this.transaction_sum = transaction_sum;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getFriend_phone() {
        return friend_phone;
    }

    public Integer getTransaction_sum() {
        return transaction_sum;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setFriend_phone(String friend_phone) {
        this.friend_phone = friend_phone;
    }

    public void setTransaction_sum(Integer transaction_sum) {
        this.transaction_sum = transaction_sum;
    }
}

/*
 * Holds the updated card info and the string states for sender and receiver, each read through a
 * getter after parsing.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

//ответ на запрос передачи бонусов
public class BonusSendToResponse {

    @SerializedName("info")
    public BonusPersonalInfo info;
    @SerializedName("receiver_state")
    public String receiver_state;
    @SerializedName("sender_state")
    public String sender_state;
    /**
     * A primitive boolean, so a response without transaction_state reads as false, the same as an
     * explicit false.
     */
    @SerializedName("transaction_state")
    public boolean transaction_state;

    public BonusPersonalInfo getInfo() {
        return info;
    }

    public String getReceiver_state() {
        return receiver_state;
    }

    public String getSender_state() {
        return sender_state;
    }

    public boolean isTransaction_state() {
        return transaction_state;
    }
}

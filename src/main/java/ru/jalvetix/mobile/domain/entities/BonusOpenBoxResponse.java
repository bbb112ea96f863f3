/*
 * Response carrying a token, a pack id, a transaction and a bonus_pack of type BonusBox, and only
 * bonus_pack has a getter.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class BonusOpenBoxResponse {

    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("pack_id")
    public String pack_id;

    @SerializedName("transaction")
    public Transaction transaction;

    /**
     * Transaction and its inner Payload declare no fields, so no JSON values are kept from them.
     */
    public class Transaction {

        public class Payload {
        }
    }

    @SerializedName("bonus_pack")
    public BonusBox bonus_pack;

    public BonusBox getBonus_pack() {
        return bonus_pack;
    }
}

/*
 * Holds one bonus-history detail parsed from JSON, each key mapped through @SerializedName to a
 * same-named public String field and read back through plain getters. All five values stay
 * strings, so any arithmetic on them needs parsing first.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

//детализация истории бонусов
public class BonusDetailHistory {

    @SerializedName("bonus_product_sum")
    public String bonus_product_sum;
    @SerializedName("bonus_total_sum")
    public String bonus_total_sum;
    @SerializedName("cheque_id")
    public String cheque_id;
    @SerializedName("product_sum")
    public String product_sum;
    @SerializedName("total_sum")
    public String total_sum;

    public String getBonus_product_sum() {
        return bonus_product_sum;
    }

    public String getBonus_total_sum() {
        return bonus_total_sum;
    }

    public String getCheque_id() {
        return cheque_id;
    }

    public String getProduct_sum() {
        return product_sum;
    }

    public String getTotal_sum() {
        return total_sum;
    }
}

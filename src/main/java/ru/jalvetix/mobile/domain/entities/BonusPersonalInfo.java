/*
 * Bonus card state parsed from JSON: two balances, level fields, a filling value and progress
 * text, each read through a getter.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

//информация по карте бонусов
public class BonusPersonalInfo {

    @SerializedName("card_active_balance")
    public Integer card_active_balance;
    @SerializedName("card_balance")
    public Integer card_balance;
    @SerializedName("contact_level")
    public String contact_level;
    @SerializedName("filling")
    public Float filling;
    @SerializedName("level_identifier")
    public String level_identifier;
    @SerializedName("to_go_up_text")
    public String to_go_up_text;
    @SerializedName("to_go_up_value")
    public String to_go_up_value;

    /**
     * Returns 0 when the balance is missing, and getCard_balance does the same. Both still return
     * Integer, but neither ever returns null.
     */
    public Integer getCard_active_balance() {
        return card_active_balance != null ? card_active_balance : 0;
    }

    public Integer getCard_balance() {
        return card_balance != null ? card_balance : 0;
    }

    public String getContact_level() {
        return contact_level;
    }

    public String getLevel_identifier() {
        return level_identifier;
    }

    public String getTo_go_up_text() {
        return to_go_up_text;
    }

    public String getTo_go_up_value() {
        return to_go_up_value;
    }

    /**
     * Unlike the balances, filling is returned as is and may be null, so callers must check it
     * before unboxing to float.
     */
    public Float getFilling() {
        return filling;
    }
}

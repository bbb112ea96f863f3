/*
 * Holds one cross-service entry as Gson reads it: strings for id, name, group and prices, plus a
 * nested Currency.
 */
package ru.jalvetix.mobile.domain.DTO;

import com.google.gson.annotations.SerializedName;

import ru.jalvetix.mobile.domain.entities.Currency;

/**
 * A service recommended together with the ones already chosen for a reservation.
 */
public class CrossServices {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("group_name")
    public String groupName;
    /**
     * Both prices stay as the server's Strings and are never parsed here.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("bonus_price")
    public String bonusPrice;
    @SerializedName("currency")
    public Currency currency;

    /**
     * Each getter returns its field as Gson left it, null for a missing key.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPrice() {
        return price;
    }

    public String getBonusPrice() {
        return bonusPrice;
    }

    public Currency getCurrency() {
        return currency;
    }
}

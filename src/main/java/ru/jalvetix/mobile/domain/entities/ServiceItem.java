/*
 * Holds one service entry as a plain object read by Gson, not stored in Realm. It can point to its
 * parent ServiceGroupItem, which places it in a group. Unlike the Realm entities, every getter
 * returns its field as is, so any of them may return null.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    public String id;
    public String name;
    public String price;

    /**
     * Read from JSON key "one_c_id"; neither constructor sets it.
     */
    @SerializedName("one_c_id")
    public String oneCId;

    @SerializedName("bonus_price")
    public String bonusPrice;

    public Currency currency;

    public String description;
    /**
     * A back-reference to the enclosing group, set only through setParent.
     */
    public ServiceGroupItem parent;

    /**
     * Sets the pricing fields; oneCId, description and parent stay null.
     */
    public ServiceItem(String id, String name, String price, String bonusPrice, Currency currency) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.bonusPrice = bonusPrice;
        this.currency = currency;
    }

    /**
     * Sets only id and name, so price, bonusPrice and currency stay null and callers must handle
     * that.
     */
    public ServiceItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getOneCId() {
        return oneCId;
    }

    public void setOneCId(String oneCId) {
        this.oneCId = oneCId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBonusPrice() {
        return bonusPrice;
    }

    public void setBonusPrice(String bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ServiceGroupItem getParent() {
        return parent;
    }

    public void setParent(ServiceGroupItem parent) {
        this.parent = parent;
    }
}

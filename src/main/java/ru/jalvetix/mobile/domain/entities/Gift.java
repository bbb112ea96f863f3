/*
 * Gift record stored in Realm under an int primary key, with a gift type, validity and open flags,
 * an invitation count and an optional GiftReservation. The string getters turn null into an empty
 * string, while the reservation getter can return null.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Gift extends RealmObject {
    public static String VK_TYPE = "vk";
    public static String FB_TYPE = "fb";
    public static String INVITATION_TYPE = "invitation";
    public static String BIRTHDAY_TYPE = "birthday";

    /**
     * Realm keeps at most one Gift per id.
     */
    @PrimaryKey
    public int id;
    public String expiration_date;
    public String gift_type;
    public String name;
    public boolean is_open;
    public boolean is_valid;
    /**
     * Primitive, so an unset count reads as 0, just as the unset flags read as false.
     */
    public int invitation_count;
    public String text;
    public GiftReservation reservation;

    public String getExpiration_date() {
        return expiration_date != null ? expiration_date : "";
    }

    /**
     * Because this never returns null, comparing its result with VK_TYPE, FB_TYPE, INVITATION_TYPE
     * or BIRTHDAY_TYPE through equals needs no null check.
     */
    public String getGift_type() {
        return gift_type != null ? gift_type : "";
    }

    public int getId() {
        return id;
    }

    public int getInvitation_count() {
        return invitation_count;
    }

    public String getName() {
        return name != null ? name : "";
    }

    /**
     * Unlike the string getters, this returns null when no reservation is attached.
     */
    public GiftReservation getReservation() {
        return reservation;
    }

    public String getText() {
        return text != null ? text : "";
    }

    /**
     * Named after the field rather than isOpen; is_valid() follows the same pattern.
     */
    public boolean is_open() {
        return is_open;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitation_count(int invitation_count) {
        this.invitation_count = invitation_count;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReservation(GiftReservation reservation) {
        this.reservation = reservation;
    }

    public void setText(String text) {
        this.text = text;
    }

}

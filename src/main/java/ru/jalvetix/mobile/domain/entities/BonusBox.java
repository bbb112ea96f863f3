/*
 * Plain holder for a bonus pack whose status string is tested against known values to decide
 * whether it is available or open.
 */
package ru.jalvetix.mobile.domain.entities;

public class BonusBox {

    /**
     * isAvailable and isOpen compare status against these constant values.
     */
    public static final String STATUS_AVAILABLE = "available";
    public static final String STATUS_OPENED_BY_GIFT = "opened_by_gift";
    public static final String STATUS_OPENED = "opened";
    public static final String STATUS_NOT_AVAILABLE = "not_available";

    public String id;
    public int value;
    public String description;
    public int count;
    public String status;
    public String created_at;
    public String updated_at;
    public String gift_id;
    public String used_text;
    public String text;
    public String campaign;
    public String phone;

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getUsed_text() {
        return used_text;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAvailable() {
        // The constant is the receiver of equals, so a null status gives false instead of
        // throwing.
        return STATUS_AVAILABLE.equals(status);
    }

    public boolean isOpen() {
        // Either opened value counts as open; a status outside the constants is neither open nor
        // available.
        return STATUS_OPENED.equals(status) || STATUS_OPENED_BY_GIFT.equals(status);
    }
}

/*
 * Holds one date as a raw string with a getter and setter, and nothing here parses or checks its
 * format.
 */
package ru.jalvetix.mobile.domain.entities;

public class BonusSmsDate {


    public String bonus_sms_request_date;

    public String getBonus_sms_request_date() {
        return bonus_sms_request_date;
    }

    public void setBonus_sms_request_date(String bonus_sms_request_date) {
        this.bonus_sms_request_date = bonus_sms_request_date;
    }
}

/*
 * Gson-mapped payload object whose public fields are bound to JSON keys through @SerializedName
 * and exposed by plain getters and setters with no logic of their own. The data field has the same
 * type, so a payload can nest another payload of the same shape to whatever depth the JSON
 * carries. Keys missing from the JSON leave fields at their Java defaults: 0 for the long fields,
 * and null for the Boolean, Long, String and list fields.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    /**
     * Holds whatever list Gson builds or a setter passes in, and stays null when the key is
     * absent, so callers must check it before iterating.
     */
    @SerializedName("alarms")
    public ArrayList<AlarmMileage> alarms;
    /**
     * Primitive long, so an absent key and an explicit 0 both read as 0; the same holds for
     * current_mileage, id and timestamp.
     */
    @SerializedName("code_id")
    public long code_id;
    /**
     * Boxed Boolean that is null when the key is absent; unboxing it in a condition such as if
     * (getDone()) then throws NullPointerException. registered behaves the same way.
     */
    @SerializedName("done")
    public Boolean done;
    @SerializedName("current_mileage")
    public long current_mileage;
    @SerializedName("id")
    public long id;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("registered")
    public Boolean registered;
    @SerializedName("message")
    public String message;
    @SerializedName("start")
    public String start;
    @SerializedName("stop")
    public String stop;
    @SerializedName("time")
    public String time;
    @SerializedName("text")
    public String text;
    /**
     * Same type as the enclosing class, which lets a response wrap its real payload one or more
     * levels down.
     */
    @SerializedName("data")
    public Data data;
    @SerializedName("phone")
    public String phone;
    @SerializedName("title")
    public String title;
    /**
     * Boxed Long, unlike the long ids above, so a missing reservation id stays null instead of
     * becoming 0.
     */
    @SerializedName("reservation_id")
    public Long reservation_id;
    @SerializedName("reservation_token")
    public String reservation_token;
    @SerializedName("vin_number")
    public String vin_number;

    public ArrayList<AlarmMileage> getAlarms() {
        return alarms;
    }

    public long getCode_id() {
        return code_id;
    }

    public long getCurrent_mileage() {
        return current_mileage;
    }

    public Data getData() {
        return data;
    }

    public Boolean getDone() {
        return done;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public Long getReservation_id() {
        return reservation_id;
    }

    public String getReservation_token() {
        return reservation_token;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getVin_number() {
        return vin_number;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAlarms.
     */
    public void setAlarms(ArrayList<AlarmMileage> alarms) {
        this.alarms = alarms;
    }

    public void setCode_id(long code_id) {
        this.code_id = code_id;
    }

    public void setCurrent_mileage(long current_mileage) {
        this.current_mileage = current_mileage;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public void setReservation_id(Long reservation_id) {
        this.reservation_id = reservation_id;
    }

    public void setReservation_token(String reservation_token) {
        this.reservation_token = reservation_token;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }

}

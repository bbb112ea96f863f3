/*
 * Mutable car hire data bound to JSON through @SerializedName keys, with a getter and setter for
 * each field. Age, experience and both dates stay strings, so this class enforces no format or
 * range on them.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class CarHire {

    @SerializedName("age")
    public String age;
    /**
     * The array is stored and returned by reference, so any change a caller makes to it after
     * setting or getting it shows up in this object. It stays null until set or parsed.
     */
    @SerializedName("car_hire_ids")
    public long[] car_hire_ids;
    @SerializedName("end_date")
    public String end_date;
    @SerializedName("experience")
    public String experience;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("start_date")
    public String start_date;


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public long[] getCar_hire_ids() {
        return car_hire_ids;
    }

    public void setCar_hire_ids(long[] car_hire_ids) {
        this.car_hire_ids = car_hire_ids;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}

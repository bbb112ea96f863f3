/*
 * A car that Realm persists and that is also bound to JSON through @SerializedName keys. Most
 * fields are stored, while action_type, image_id and old_car_info are marked @Ignore and exist
 * only on the object in memory. Most String getters turn null into an empty string, and the
 * numeric fields default to 0. Equality and hashing use only id, which is also the Realm primary
 * key, so two instances with the same id count as the same car even when other fields differ.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class Car extends RealmObject {

    /**
     * Primary key, so Realm keeps one stored Car per id. equals and hashCode rely on the same
     * value, so changing it changes identity both in storage and in hash-based collections.
     */
    @SerializedName("id")
    @PrimaryKey
    public long id;

    @SerializedName(value = "mileage")
    public long mileage;

    @SerializedName(value = "calculated_mileage")
    public long calculated_mileage;

    /**
     * Indexed for Realm queries by VIN. The field itself may be null, and getVin_number then
     * returns an empty string.
     */
    @SerializedName("vin_number")
    @Index
    public String vin_number;

    @SerializedName("year")
    public int year;

    @SerializedName("car_mark_id")
    public String car_mark_id;

    @SerializedName("car_mark_name")
    public String car_mark_name;

    @SerializedName("car_model_id")
    public String car_model_id;

    @SerializedName("car_model_name")
    public String car_model_name;

    @SerializedName("image")
    public String image;

    @SerializedName("body_type")
    public String body_type;

    @SerializedName("active")
    public boolean active;

    @SerializedName("avg_day_mileage")
    public long avg_day_mileage;

    @Ignore
    @SerializedName("action_type")
    public String action_type;

    @Ignore
    @SerializedName("image_id")
    public long image_id;

    /**
     * Both this flag and loadingRemind below are persisted and bound to JSON keys spelled exactly
     * like the fields.
     */
    @SerializedName("carBodyNoClickable")
    public boolean carBodyNoClickable;

    @SerializedName("loadingRemind")
    public boolean loadingRemind;

    @Ignore
    @SerializedName("old_car_info")
    public Car old_car_info;

    /**
     * Public no-argument constructor, which Realm requires, and every new car starts with
     * loadingRemind false.
     */
    public Car() {
        setLoadingRemind(false);
    }

    public boolean isLoadingRemind() {
        return loadingRemind;
    }

    public void setLoadingRemind(boolean loadingRemind) {
        this.loadingRemind = loadingRemind;
    }

    public boolean isCarBodyNoClickable() {
        return carBodyNoClickable;
    }

    public void setCarBodyNoClickable(boolean carBodyNoClickable) {
        this.carBodyNoClickable = carBodyNoClickable;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or concatenate without a
     * null check. The other String getters below follow the same rule.
     */
    public String getAction_type() {
        return action_type != null ? action_type : "";
    }

    public long getImage_id() {
        return image_id;
    }

    public void setImage_id(long image_id) {
        this.image_id = image_id;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public Car getOld_car_info() {
        return old_car_info;
    }

    public void setOld_car_info(Car old_car_info) {
        this.old_car_info = old_car_info;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMileage() {
        return mileage;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public String getVin_number() {
        return vin_number != null ? vin_number : "";
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCar_mark_id() {
        return car_mark_id != null ? car_mark_id : "";
    }

    public void setCar_mark_id(String car_mark_id) {
        this.car_mark_id = car_mark_id;
    }

    public String getCar_mark_name() {
        return car_mark_name != null ? car_mark_name : "";
    }

    public void setCar_mark_name(String car_mark_name) {
        this.car_mark_name = car_mark_name;
    }

    public String getCar_model_id() {
        return car_model_id != null ? car_model_id : "";
    }

    public void setCar_model_id(String car_model_id) {
        this.car_model_id = car_model_id;
    }

    public String getCar_model_name() {
        return car_model_name != null ? car_model_name : "";
    }

    public void setCar_model_name(String car_model_name) {
        this.car_model_name = car_model_name;
    }

    public String getImage() {
        return image != null ? image : "";
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBody_type() {
        return body_type != null ? body_type : "";
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public long getCalculated_mileage() {
        return calculated_mileage;
    }

    public void setCalculated_mileage(long calculated_mileage) {
        this.calculated_mileage = calculated_mileage;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getAvg_day_mileage() {
        return avg_day_mileage;
    }

    public void setAvg_day_mileage(long avg_day_mileage) {
        this.avg_day_mileage = avg_day_mileage;
    }

    /**
     * Compares ids only, so two cars with id 5 are equal even if their mileage or names differ. A
     * non-Car argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Car)) return false;
        Car rhs = (Car) o;
        return (this.getId() == rhs.getId());
    }

    /**
     * Hashes the id alone, which keeps it consistent with equals, so equal cars always produce the
     * same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getId());
    }
}

/*
 * A car offered for hire, read from JSON by Gson through the @SerializedName keys and stored in
 * Realm with id as primary key. Every public getter and setter goes through the matching
 * realmGet$/realmSet$ method rather than the field. As a result, a RealmObjectProxy subclass that
 * overrides those methods is used the same way as a plain instance. The String getters turn a
 * stored null into "", so callers never get null from them. Equality and the hash code depend on
 * id alone.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.CarsHireRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * All price fields hold strings exactly as received; no numeric parsing, rounding or currency
 * handling happens in this class.
 */
public class CarsHire extends RealmObject implements CarsHireRealmProxyInterface {
    @SerializedName("name")
    public String name;
    /**
     * Realm keeps at most one stored CarsHire per id, and equals and hashCode also rely on this
     * value.
     */
    @PrimaryKey
    @SerializedName("id")
    public long id;
    @SerializedName("price_category")
    public String price_category;
    @SerializedName("photo")
    public String photo;
    @SerializedName("price")
    public String price;
    @SerializedName("specifications")
    public String specifications;
    @SerializedName("car_model")
    public String car_model;
    @SerializedName("complectation")
    public String complectation;
    @SerializedName("week_price")
    public String week_price;
    @SerializedName("one_two_days_price")
    public String one_two_days_price;
    @SerializedName("weekend_price")
    public String weekend_price;
    @SerializedName("day_night_price")
    public String day_night_price;
    @SerializedName("month_price")
    public String month_price;

    /**
     * When the instance is a Realm proxy, its object context is injected before any accessor runs;
     * a plain new CarsHire() skips this branch.
     */
    public CarsHire() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every String getter here, maps a null field to "", so UI code can show the value
     * without null checks; the setter stores null exactly as given.
     */
    public String getCar_model() {
        return realmGet$car_model() != null ? realmGet$car_model() : "";
    }

    public void setCar_model(String car_model) {
        realmSet$car_model(car_model);
    }

    public String getComplectation() {
        return realmGet$complectation() != null ? realmGet$complectation() : "";
    }

    public void setComplectation(String complectation) {
        realmSet$complectation(complectation);
    }

    public String getDay_night_price() {
        return realmGet$day_night_price() != null ? realmGet$day_night_price() : "";
    }

    public void setDay_night_price(String day_night_price) {
        realmSet$day_night_price(day_night_price);
    }

    /**
     * The primitive long id is 0 until set, either by Gson from "id" or through setId.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getMonth_price() {
        return realmGet$month_price() != null ? realmGet$month_price() : "";
    }

    public void setMonth_price(String month_price) {
        realmSet$month_price(month_price);
    }

    public String getName() {
        return realmGet$name() != null ? realmGet$name() : "";
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getOne_two_days_price() {
        return realmGet$one_two_days_price() != null ? realmGet$one_two_days_price() : "";
    }

    public void setOne_two_days_price(String one_two_days_price) {
        realmSet$one_two_days_price(one_two_days_price);
    }

    public String getPhoto() {
        return realmGet$photo() != null ? realmGet$photo() : "";
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    public String getPrice() {
        return realmGet$price() != null ? realmGet$price() : "";
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public String getPrice_category() {
        return realmGet$price_category() != null ? realmGet$price_category() : "";
    }

    public void setPrice_category(String price_category) {
        realmSet$price_category(price_category);
    }

    public String getSpecifications() {
        return realmGet$specifications() != null ? realmGet$specifications() : "";
    }

    public void setSpecifications(String specifications) {
        realmSet$specifications(specifications);
    }

    public String getWeek_price() {
        return realmGet$week_price() != null ? realmGet$week_price() : "";
    }

    public void setWeek_price(String week_price) {
        realmSet$week_price(week_price);
    }

    public String getWeekend_price() {
        return realmGet$weekend_price() != null ? realmGet$weekend_price() : "";
    }

    public void setWeekend_price(String weekend_price) {
        realmSet$weekend_price(weekend_price);
    }

    /**
     * Returns 527 plus the id cast to int; for id 10 that is 537. The cast keeps only the low 32
     * bits, so ids differing by a multiple of 2^32 share a hash, which equals still tells apart.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + (int) realmGet$id();
    }

    /**
     * Two instances are equal when their ids match, whatever their other fields hold; two objects
     * whose id was never set both carry 0 and compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CarsHire)) return false;
        return ((CarsHire) obj).realmGet$id() == this.realmGet$id();
    }

    /**
     * The realmGet$/realmSet$ pairs below implement CarsHireRealmProxyInterface by reading and
     * writing the plain fields directly, with no null mapping; they are the single point of field
     * access for the public accessors above.
     */
    @Override
    public String realmGet$car_model() {
        return car_model;
    }

    @Override
    public void realmSet$car_model(String car_model) {
        this.car_model = car_model;
    }

    @Override
    public String realmGet$complectation() {
        return complectation;
    }

    @Override
    public void realmSet$complectation(String complectation) {
        this.complectation = complectation;
    }

    @Override
    public String realmGet$day_night_price() {
        return day_night_price;
    }

    @Override
    public void realmSet$day_night_price(String day_night_price) {
        this.day_night_price = day_night_price;
    }

    /**
     * Returns the raw primitive used by getId, equals and hashCode.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$month_price() {
        return month_price;
    }

    @Override
    public void realmSet$month_price(String month_price) {
        this.month_price = month_price;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$one_two_days_price() {
        return one_two_days_price;
    }

    @Override
    public void realmSet$one_two_days_price(String one_two_days_price) {
        this.one_two_days_price = one_two_days_price;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    /**
     * Unlike getPrice, this returns null when the field is unset.
     */
    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public String realmGet$price_category() {
        return price_category;
    }

    @Override
    public void realmSet$price_category(String price_category) {
        this.price_category = price_category;
    }

    @Override
    public String realmGet$specifications() {
        return specifications;
    }

    @Override
    public void realmSet$specifications(String specifications) {
        this.specifications = specifications;
    }

    @Override
    public String realmGet$week_price() {
        return week_price;
    }

    @Override
    public void realmSet$week_price(String week_price) {
        this.week_price = week_price;
    }

    @Override
    public String realmGet$weekend_price() {
        return weekend_price;
    }

    @Override
    public void realmSet$weekend_price(String weekend_price) {
        this.weekend_price = weekend_price;
    }
}

/*
 * Stores a service location in Realm and maps it from JSON through Gson keys: name, coordinates,
 * address, schedule, phone details, images and city. Getters go through the realmGet$ accessors so
 * a managed Realm subclass can supply stored values, and most string getters turn null into an
 * empty string. Distance is the only Ignore-marked field; it stays in memory and is read and
 * written directly. The class declares no primary key and no equals or hashCode, so instances
 * compare by default object identity.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.AutoServiceRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

public class AutoService extends RealmObject implements AutoServiceRealmProxyInterface {

    /**
     * Not marked as a primary key, so Realm enforces no uniqueness on id and equal ids can be
     * stored as separate rows.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /**
     * The coordinates are floats that default to 0 when the JSON omits them, so a 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("longitude")
    public float longitude;

    @SerializedName("latitude")
    public float latitude;

    @SerializedName("address")
    public String address;

    @SerializedName("schedule")
    public String schedule;

    @SerializedName("phone")
    public String phone;

    @SerializedName("extension_number")
    public String extension_number;

    /**
     * Kept apart from phone; getPhone and getFormatted_phone each turn their own null into an
     * empty string.
     */
    @SerializedName("formatted_phone")
    public String formatted_phone;

    /**
     * Realm list of linked Image objects; it may be null until set, a case getImages handles.
     */
    @SerializedName("images")
    public RealmList<Image> images;

    /**
     * Single linked Image; it may be null, and getMain_image returns it unchanged.
     */
    @SerializedName("main_image")
    public Image main_image;

    /**
     * city_id and city_name are independent strings, and nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("city_id")
    public String city_id;

    @SerializedName("city_name")
    public String city_name;

    /**
     * Boxed Float so that a missing value stays null; Ignore keeps it out of Realm, so a copy read
     * from storage has no distance.
     */
    @SerializedName("distance")
    @Ignore
    public Float distance;

    /**
     * Injects the Realm object context when this instance is a managed proxy; a plain new
     * AutoService uses only its own fields.
     */
    public AutoService() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id() != null ? realmGet$id() : "";
    }

    public String getName() {
        return realmGet$name() != null ? realmGet$name() : "";
    }

    public float getLongitude() {
        return realmGet$longitude();
    }

    public float getLatitude() {
        return realmGet$latitude();
    }

    public String getAddress() {
        return realmGet$address() != null ? realmGet$address() : "";
    }

    public String getSchedule() {
        return realmGet$schedule() != null ? realmGet$schedule() : "";
    }

    public String getPhone() {
        return realmGet$phone() != null ? realmGet$phone() : "";
    }

    /**
     * Unlike the other string getters, this returns the raw value, so callers may receive null.
     */
    public String getExtension_number() {
        return realmGet$extension_number();
    }

    public String getFormatted_phone() {
        return realmGet$formatted_phone() != null ? realmGet$formatted_phone() : "";
    }

    /**
     * A null list yields a fresh unmanaged RealmList that is not stored on the object.
     */
    public RealmList<Image> getImages() {
        return realmGet$images() != null ? realmGet$images() : new RealmList<Image>();
    }

    public Image getMain_image() {
        return realmGet$main_image();
    }

    public String getCity_id() {
        return realmGet$city_id() != null ? realmGet$city_id() : "";
    }

    public String getCity_name() {
        return realmGet$city_name() != null ? realmGet$city_name() : "";
    }

    /**
     * Returns null when no distance has been set or parsed from JSON.
     */
    public Float getDistance() {
        return distance;
    }

    public void setId(String val) {
        realmSet$id(val);
    }

    public void setName(String val) {
        realmSet$name(val);
    }

    public void setLongitude(float val) {
        realmSet$longitude(val);
    }

    public void setLatitude(float val) {
        realmSet$latitude(val);
    }

    /**
     * Takes a primitive float that is boxed into the Float field, so this setter cannot reset the
     * distance to null.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setAddress(String val) {
        realmSet$address(val);
    }

    public void setSchedule(String val) {
        realmSet$schedule(val);
    }

    public void setPhone(String val) {
        realmSet$phone(val);
    }

    public void setExtension_number(String val) {
        realmSet$extension_number(val);
    }

    public void setFormatted_phone(String val) {
        realmSet$formatted_phone(val);
    }

    public void setImages(RealmList<Image> val) {
        realmSet$images(val);
    }

    public void setMain_image(Image val) {
        realmSet$main_image(val);
    }

    public void setCity_id(String val) {
        realmSet$city_id(val);
    }

    public void setCity_name(String val) {
        realmSet$city_name(val);
    }

    /**
     * Plain field accessors required by the proxy interface; the public getters and setters route
     * through them.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$schedule() {
        return schedule;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$extension_number() {
        return extension_number;
    }

    @Override
    public String realmGet$formatted_phone() {
        return formatted_phone;
    }

    @Override
    public RealmList realmGet$images() {
        return images;
    }

    @Override
    public Image realmGet$main_image() {
        return main_image;
    }

    @Override
    public String realmGet$city_id() {
        return city_id;
    }

    @Override
    public String realmGet$city_name() {
        return city_name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$schedule(String schedule) {
        this.schedule = schedule;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$extension_number(String extension_number) {
        this.extension_number = extension_number;
    }

    @Override
    public void realmSet$formatted_phone(String formatted_phone) {
        this.formatted_phone = formatted_phone;
    }

    @Override
    public void realmSet$images(RealmList images) {
        this.images = images;
    }

    @Override
    public void realmSet$main_image(Image main_image) {
        this.main_image = main_image;
    }

    @Override
    public void realmSet$city_id(String city_id) {
        this.city_id = city_id;
    }

    @Override
    public void realmSet$city_name(String city_name) {
        this.city_name = city_name;
    }
}

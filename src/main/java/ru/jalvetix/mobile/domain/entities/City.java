/*
 * A city record with coordinates, contact phones, per-service availability flags and a
 * commissioners price, read from JSON by Gson and kept in Realm. Public getters and setters
 * delegate to realmGet$/realmSet$ methods, and the String getters return "" in place of null.
 * copyFromRealm builds a plain City by copying each field through those getters. The copy does not
 * depend on any Realm instance, and its String fields are never null.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.CityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class City extends RealmObject implements CityRealmProxyInterface {

    /**
     * The id is a String, so getId yields "" rather than a number when the value is missing.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /**
     * Held as float, so JSON values are narrowed to float precision when Gson parses them.
     */
    @SerializedName("latitude")
    public float latitude;

    @SerializedName("longitude")
    public float longitude;

    @SerializedName("phone")
    public String phone;

    /**
     * Kept separately from phone; the two are stored and copied independently, and no formatting
     * happens here.
     */
    @SerializedName("formatted_phone")
    public String formatted_phone;

    /**
     * Like the four flags below it, this stays false when the JSON lacks its key, because Gson
     * leaves absent fields at their Java default.
     */
    @SerializedName("evacuator_is_available")
    public boolean evacuator_is_available;

    @SerializedName("hire_is_available")
    public boolean hire_is_available;

    @SerializedName("body_repair_is_available")
    public boolean body_repair_is_available;

    @SerializedName("wash_is_available")
    public boolean wash_is_available;

    @SerializedName("commissioners_is_available")
    public boolean commissioners_is_available;

    /**
     * Float price, 0 when absent from the JSON.
     */
    @SerializedName("commissioners_price")
    public float commissioners_price;

    /**
     * Proxy context injection as in the other Realm entities; a plain new City() skips the branch.
     */
    public City() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public float getCommissioners_price() {
        return realmGet$commissioners_price();
    }

    public void setCommissioners_price(float commissioners_price) {
        realmSet$commissioners_price(commissioners_price);
    }

    public boolean isCommissioners_is_available() {
        return realmGet$commissioners_is_available();
    }

    public void setCommissioners_is_available(boolean commissioners_is_available) {
        realmSet$commissioners_is_available(commissioners_is_available);
    }

    public boolean isEvacuator_is_available() {
        return realmGet$evacuator_is_available();
    }

    public void setEvacuator_is_available(boolean evacuator_is_available) {
        realmSet$evacuator_is_available(evacuator_is_available);
    }

    public boolean isHire_is_available() {
        return realmGet$hire_is_available();
    }

    public void setHire_is_available(boolean hire_is_available) {
        realmSet$hire_is_available(hire_is_available);
    }

    public boolean isBody_repair_is_available() {
        return realmGet$body_repair_is_available();
    }

    public void setBody_repair_is_available(boolean body_repair_is_available) {
        realmSet$body_repair_is_available(body_repair_is_available);
    }

    public boolean isWash_is_available() {
        return realmGet$wash_is_available();
    }

    public void setWash_is_available(boolean wash_is_available) {
        realmSet$wash_is_available(wash_is_available);
    }

    /**
     * Maps a null field to "", as the other String getters do; latitude, longitude, flags and
     * price are primitives and never null.
     */
    public String getFormatted_phone() {
        return realmGet$formatted_phone() != null ? realmGet$formatted_phone() : "";
    }

    public void setFormatted_phone(String formatted_phone) {
        realmSet$formatted_phone(formatted_phone);
    }

    public String getPhone() {
        return realmGet$phone() != null ? realmGet$phone() : "";
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getId() {
        return realmGet$id() != null ? realmGet$id() : "";
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name() != null ? realmGet$name() : "";
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public float getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(float latitude) {
        realmSet$latitude(latitude);
    }

    public float getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(float longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Returns null for null input. Otherwise it returns a new City with all twelve fields copied.
     * Because the getters are used, a null id, name, phone or formatted phone in item becomes ""
     * in the copy.
     */
    public static City copyFromRealm(City item) {
        if (item != null) {
            // Created with the no-arg constructor, so the copy is not attached to any Realm until
            // it is written to one.
            City cityCopy = new City();
            cityCopy.setId(item.getId());
            cityCopy.setName(item.getName());
            cityCopy.setLatitude(item.getLatitude());
            cityCopy.setLongitude(item.getLongitude());
            cityCopy.setPhone(item.getPhone());
            cityCopy.setFormatted_phone(item.getFormatted_phone());
            cityCopy.setEvacuator_is_available(item.isEvacuator_is_available());
            cityCopy.setHire_is_available(item.isHire_is_available());
            cityCopy.setBody_repair_is_available(item.isBody_repair_is_available());
            cityCopy.setWash_is_available(item.isWash_is_available());
            cityCopy.setCommissioners_is_available(item.isCommissioners_is_available());
            cityCopy.setCommissioners_price(item.getCommissioners_price());
            return cityCopy;
        }
        return null;
    }

    /**
     * These realmGet$/realmSet$ methods implement CityRealmProxyInterface by reading and writing
     * the fields directly, with no null mapping; every public accessor above passes through them.
     */
    @Override
    public String realmGet$formatted_phone() {
        return formatted_phone;
    }

    @Override
    public void realmSet$formatted_phone(String formatted_phone) {
        this.formatted_phone = formatted_phone;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean realmGet$evacuator_is_available() {
        return evacuator_is_available;
    }

    @Override
    public void realmSet$evacuator_is_available(boolean evacuator_is_available) {
        this.evacuator_is_available = evacuator_is_available;
    }

    @Override
    public boolean realmGet$hire_is_available() {
        return hire_is_available;
    }

    @Override
    public void realmSet$hire_is_available(boolean hire_is_available) {
        this.hire_is_available = hire_is_available;
    }

    @Override
    public boolean realmGet$body_repair_is_available() {
        return body_repair_is_available;
    }

    @Override
    public void realmSet$body_repair_is_available(boolean body_repair_is_available) {
        this.body_repair_is_available = body_repair_is_available;
    }

    @Override
    public boolean realmGet$wash_is_available() {
        return wash_is_available;
    }

    @Override
    public void realmSet$wash_is_available(boolean wash_is_available) {
        this.wash_is_available = wash_is_available;
    }

    @Override
    public boolean realmGet$commissioners_is_available() {
        return commissioners_is_available;
    }

    @Override
    public void realmSet$commissioners_is_available(boolean commissioners_is_available) {
        this.commissioners_is_available = commissioners_is_available;
    }

    @Override
    public float realmGet$commissioners_price() {
        return commissioners_price;
    }

    @Override
    public void realmSet$commissioners_price(float commissioners_price) {
        this.commissioners_price = commissioners_price;
    }
}

/*
 * Plain data holder for one service location as read from a remote JSON response: identity, name,
 * address, phones, city and map coordinates, plus a nested image object. Fields are public, and
 * the getters return them with no conversion.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class ServiceData {

    public String id;

    /**
     * Gson fills this from the JSON key main_image; fields without an annotation use their own
     * names as keys, such as city_id.
     */
    @SerializedName("main_image")
    public MainImageData mainImage;

    public String name;

    public String address;

    public String phone;

    public float latitude;

    public float longitude;

    public String city_id;

    @SerializedName("formatted_phone")
    public String formattedPhone;

    @SerializedName("city_name")
    public String cityName;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getFormattedPhone() {
        return formattedPhone;
    }

    public String getId() {
        return id;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public MainImageData getMainImage() {
        return mainImage;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

}

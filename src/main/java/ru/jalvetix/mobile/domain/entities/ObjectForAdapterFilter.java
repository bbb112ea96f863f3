/*
 * Represents one selectable option in a filter list, either a car body type or a city. Each option
 * has an id and a display name, plus an optional Location and phone strings. Static helpers build
 * the fixed list of body types, look up a body name by id, and convert City records into options.
 * Gson can also fill the fields from JSON keys of the same names.
 */
package ru.jalvetix.mobile.domain.entities;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObjectForAdapterFilter {

    /**
     * Id given to the first entry that getCarBodies builds.
     */
    public static final String DEFAULT_BODY_TYPE = "sedan";

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("body_type")
    public String body_type;

    @SerializedName("location")
    public Location location;

    @SerializedName("phoneFormat")
    public String phoneFormat;

    @SerializedName("phone")
    public String phone;


    public ObjectForAdapterFilter() {
    }

    public ObjectForAdapterFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ObjectForAdapterFilter(String id, String name, float lat, float lng, String phoneFormat, String phone) {
        this.id = id;
        this.name = name;
        // The provider name is empty because only the coordinates are used; the float lat and lng
        // widen to the doubles the setters take.
        this.location = new Location("");
        this.location.setLatitude(lat);
        this.location.setLongitude(lng);
        this.phoneFormat = phoneFormat;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBody_type() {
        return body_type;
    }

    public Location getLocation() {
        return location;
    }

    public String getPhoneFormat() {
        return phoneFormat;
    }

    public String getPhone() {
        return phone;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPhoneFormat(String phoneFormat) {
        this.phoneFormat = phoneFormat;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Builds a fresh list on every call, in a fixed order with the DEFAULT_BODY_TYPE entry first,
     * pairing each id with a Russian display label, so callers may change it without affecting
     * later calls.
     */
    public static ArrayList<ObjectForAdapterFilter> getCarBodies() {
        ArrayList<ObjectForAdapterFilter> carBodies = new ArrayList<>();
        carBodies.add(new ObjectForAdapterFilter(DEFAULT_BODY_TYPE, "Легковой"));
        carBodies.add(new ObjectForAdapterFilter("crossover", "Кроссовер"));
        carBodies.add(new ObjectForAdapterFilter("van", "Минивэн"));
        carBodies.add(new ObjectForAdapterFilter("suv", "Внедорожник"));
        carBodies.add(new ObjectForAdapterFilter("bus", "Микроавтобус"));
        carBodies.add(new ObjectForAdapterFilter("small_commercial", "Мелкокоммерческий"));
        carBodies.add(new ObjectForAdapterFilter("big_commercial", "Крупнокоммерческий"));
        return carBodies;
    }

    /**
     * Scans a freshly built body list and returns the first matching label, e.g. "suv" gives the
     * fourth entry's label; an unknown or null id returns null.
     */
    public static String getCarBodyNameById(String id) {
        ArrayList<ObjectForAdapterFilter> objectForAdapterFilters = getCarBodies();
        for (int i = 0; i < objectForAdapterFilters.size(); i++)
            if (objectForAdapterFilters.get(i).id.equals(id)) {
                return objectForAdapterFilters.get(i).getName();
            }
        return null;
    }

    /**
     * Maps each City to an option in input order, copying id, name, phone and formatted phone; a
     * null list throws, and an empty list gives an empty result.
     */
    public static ArrayList<ObjectForAdapterFilter> getCities(ArrayList<City> cities) {
        ArrayList<ObjectForAdapterFilter> cities1 = new ArrayList<>();
        for (City city : cities) {
            ObjectForAdapterFilter objectForAdapterFilter = new ObjectForAdapterFilter();
            objectForAdapterFilter.setId(city.getId());
            objectForAdapterFilter.setName(city.getName());
            // The city name doubles as the Location provider string, and the city's coordinates
            // are copied into it.
            Location location = new Location(city.getName());
            location.setLongitude(city.getLongitude());
            location.setLatitude(city.getLatitude());
            objectForAdapterFilter.setLocation(location);
            objectForAdapterFilter.setPhone(city.getPhone());
            objectForAdapterFilter.setPhoneFormat(city.getFormatted_phone());
            cities1.add(objectForAdapterFilter);
        }
        return cities1;
    }
}

/*
 * One country with its id, name and nested cities list, all filled by Gson from same-named keys;
 * cities is null when absent.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Country {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("cities")
    public List<City> cities;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}

/*
 * Wraps the "countries" array of the getCountries answer; the list is null if the key is missing.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Countries {

    @SerializedName("countries")
    public List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}

/*
 * Wraps the list read from the services key. The constructor stores the given list by assignment,
 * and the getter returns that same reference.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusFreeServicesList {

    @SerializedName("services")
    public List<BonusFreeServices> services;

    public BonusFreeServicesList(List<BonusFreeServices> services) {
        this.services = services;
    }

    public List<BonusFreeServices> getBonusFreeServicesList() {
        return services;
    }
}

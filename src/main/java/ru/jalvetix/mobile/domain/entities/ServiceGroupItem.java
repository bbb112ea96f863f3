/*
 * A named group of priced services read from JSON by Gson; its services list is filled either by
 * Gson or later through setServices.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A group of services with prices. expanded is kept by the lists that show the group.
 */
public class ServiceGroupItem {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("services")
    public ArrayList<ServiceItem> services;

    public boolean expanded;

    public ServiceGroupItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ServiceItem> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceItem> services) {
        this.services = services;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

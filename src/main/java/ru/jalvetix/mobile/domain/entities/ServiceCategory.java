package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A top level of the price list (maintenance, tires, body repair…) holding its service groups.
 */
public class ServiceCategory {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("groups")
    public List<ServiceGroupItem> groups;

    public ServiceCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ServiceGroupItem> getGroups() {
        return groups;
    }

    public void setGroups(List<ServiceGroupItem> groups) {
        this.groups = groups;
    }
}

package ru.jalvetix.mobile.domain.entities;

import java.util.ArrayList;

/**
 * A titled row of a list screen; services stays null for rows that open no list.
 */
public class ServiceGroup {

    public String id;
    public String name;
    public ArrayList<ServiceItem> services;

    public ServiceGroup(String id, String name) {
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
}

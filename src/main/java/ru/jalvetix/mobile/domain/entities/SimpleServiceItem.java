package ru.jalvetix.mobile.domain.entities;

/**
 * A service shown as a plain row, outside any expandable group.
 */
public class SimpleServiceItem {

    public ServiceItem service;

    public ServiceItem getService() {
        return service;
    }
}

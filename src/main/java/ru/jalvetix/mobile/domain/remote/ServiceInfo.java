/*
 * Holds only a service name, which the getter returns.
 */
package ru.jalvetix.mobile.domain.remote;

public class ServiceInfo {

    public String name;

    public String getName() {
        return name;
    }
}

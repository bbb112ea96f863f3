/*
 * Builds a Gson request body from service names, a city id and an auth token. The constructor
 * turns each name into a typed item: "other" is dropped, "repair" becomes a nameless body-repair
 * item, and any other name becomes a "server" item.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarServicesRequest {

    public static final String SERVICES_TYPE = "server";
    public static final String BODY_REPAIR_TYPE = "body_repair_by_photo";

    @SerializedName("services")
    public List<ServiceItem2> services;

    @SerializedName("city_id")
    public String city_id;

    @SerializedName("auth_token")
    public String auth_token;

    /**
     * Non-static inner class, so items can only be built through a CarServicesRequest instance, as
     * getServicesList does.
     */
    public class ServiceItem2 {

        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;

        public ServiceItem2(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    public CarServicesRequest(List<String> services, String cityId, String authToken) {
        this.auth_token = authToken;
        this.city_id = cityId;

        // A null list leaves services null rather than empty.
        if (services != null) {
            this.services = getServicesList(services);
        }
    }

    /**
     * Keeps input order. Example: [oil, other, repair] yields (oil, server) then (null,
     * body_repair_by_photo). A null element is not matched by either check and becomes a server
     * item with a null name.
     */
    private List<ServiceItem2> getServicesList(List<String> services) {
        List<ServiceItem2> result = new ArrayList<>();

        for (String service : services) {
            if ("other".equals(service)) continue;
            if ("repair".equals(service)) {
                result.add(new ServiceItem2(null, BODY_REPAIR_TYPE));
                continue;
            }
            result.add(new ServiceItem2(service, SERVICES_TYPE));
        }

        return result;
    }
}

/*
 * Gson request body for creating a reservation: city, service, contact, car, time window, promo,
 * gift id, auth token and two service lists. The constructor sets every field from its arguments
 * except the VIN, which is kept only when non-empty. getServiceName joins the names of services
 * typed "server" into one string.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class ReservationCreateRequest {

    @SerializedName("services")
    public List<ServicesDTO.ServiceForServer> services;

    /**
     * Sent under free_services, separate from services; getServiceName reads only services.
     */
    @SerializedName("free_services")
    public List<ServicesDTO.FreeServiceForServer> freeServices;

    public List<ServicesDTO.ServiceForServer> getServices() {
        return services;
    }

    @SerializedName("city_id")
    public String city_id;

    @SerializedName("auto_service_id")
    public String auto_service_id;

    /**
     * A boxed Integer, so null means no gift; by default Gson drops null fields from its output.
     */
    @SerializedName("gift_id")
    public Integer gift_id;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    public String getTime_start() {
        return time_start;
    }

    public String getTime_stop() {
        return time_stop;
    }

    @SerializedName("vin_number")
    public String vin_number;

    @SerializedName("car_mark_id")
    public String car_mark_id;

    @SerializedName("car_model_id")
    public String car_model_id;

    @SerializedName("time_start")
    public String time_start;
    @SerializedName("time_stop")
    public String time_stop;
    @SerializedName("car_mark_name")
    public String car_mark_name;
    @SerializedName("car_model_name")
    public String car_model_name;

    @SerializedName("auth_token")
    public String auth_token;

    @SerializedName("promo")
    public String promo;


    public ReservationCreateRequest(String auth_token, String city_id, String auto_service_id, String name, String phone, String vin_number,
                                    String car_mark_id, String car_model_id, String time_start, String time_stop, String car_mark_name,
                                    String car_model_name, String promo, Integer gift_id, List<ServicesDTO.ServiceForServer> services,
                                    List<ServicesDTO.FreeServiceForServer> freeServices) {
        this.auth_token = auth_token;
        this.city_id = city_id;
        this.auto_service_id = auto_service_id;
        this.name = name;
        this.phone = phone;
        this.car_mark_id = car_mark_id;
        this.car_model_id = car_model_id;
        this.time_start = time_start;
        this.time_stop = time_stop;
        this.car_mark_name = car_mark_name;
        this.car_model_name = car_model_name;
        this.promo = promo;
        this.services = services;
        this.freeServices = freeServices;

        // An empty VIN is not stored and the field stays null, so Gson omits the key instead of
        // sending an empty string.
        if (vin_number != null && !vin_number.isEmpty()) {
            this.vin_number = vin_number;
        }
        this.gift_id = gift_id;
    }

    // Names of the "server" services, one per line
    public String getServiceName() {
        // Services must be non-null or this throws NullPointerException. Any type other than
        // "server" is skipped.
        String res = "";
        List<String> list = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            ServicesDTO.ServiceForServer s = services.get(i);
            // This literal has the same value as CarServicesRequest.SERVICES_TYPE but does not
            // reference it.
            if ("server".equals(s.getType())) {
                list.add(s.getName());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            res = new StringBuilder(res).append(list.get(i)).toString();
            // Example: [A server, B body_repair_by_photo, C server] gives "A\nC", with no trailing
            // newline. No matches give an empty string.
            if (i != list.size() - 1) {
                res = res + "\n";
            }
        }
        return res;
    }
}

/*
 * Gson-mapped per-city flags for evacuator, wash, hire, body repair, commissioners and hotline
 * availability. It also holds the commissioners price and hotline number as strings.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class CityServices {

    /**
     * Each boolean flag reads false when its key is missing from the JSON.
     */
    @SerializedName("evacuator_is_available")
    public boolean evacuatorAvailability;

    @SerializedName("wash_is_available")
    public boolean washAvailability;

    @SerializedName("hire_is_available")
    public boolean hireAvailability;

    @SerializedName("body_repair_is_available")
    public boolean bodyReapairAvailability;

    @SerializedName("commissioners_is_available")
    public boolean commissionersAvailability;

    /**
     * Kept as the string from JSON; nothing here parses it as a number.
     */
    @SerializedName("commissioners_price")
    public String commissionersPrice;

    /**
     * Stored independently of hotline_avail, so a number can be present while the flag is false,
     * and the reverse.
     */
    @SerializedName("hotline")
    public String hotlineNumber;
    @SerializedName("hotline_avail")
    public boolean hotlineAvailabilitty;

    public boolean isHotlineAvailabilitty() {
        return hotlineAvailabilitty;
    }

    public boolean isBodyReapairAvailability() {
        return bodyReapairAvailability;
    }

    public boolean isCommissionersAvailability() {
        return commissionersAvailability;
    }

    public boolean isEvacuatorAvailability() {
        return evacuatorAvailability;
    }

    public boolean isHireAvailability() {
        return hireAvailability;
    }

    public boolean isWashAvailability() {
        return washAvailability;
    }

    public String getCommissionersPrice() {
        return commissionersPrice;
    }

    public String getHotlineNumber() {
        return hotlineNumber;
    }
}

/*
 * Gson-mapped bonus settings: privacy policy and bonus rules as strings, and a registration price
 * as an int.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class BonusSettings {

    @SerializedName("privacy_policy")
    public String privacyPolicy;

    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("registration_price")
    public int registrationPrice;

    @SerializedName("bonus_rules")
    public String bonusRules;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public int getRegistrationPrice() {
        return registrationPrice;
    }

    public String getBonusRules() {
        return bonusRules;
    }
}

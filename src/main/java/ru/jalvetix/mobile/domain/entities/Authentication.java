/*
 * Plain holder for an authentication result mapped from JSON by Gson: a numeric id, a token, a
 * vin_number and a login. No defaults or checks are applied, so fields stay null or zero until
 * Gson or a setter fills them.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class Authentication {

    @SerializedName("id")
    public long id;

    /**
     * The JSON key authentication_token is exposed through getAuth_token and setAuth_token.
     */
    @SerializedName("authentication_token")
    public String authentication_token;

    @SerializedName("vin_number")
    public String vin_number;

    @SerializedName("login")
    public String login;

    public Authentication(){}

    public long getId() {
        return id;
    }

    public String getAuth_token() {
        return authentication_token;
    }

    public String getVin_number() {
        return vin_number;
    }

    public String getLogin() {
        return login;
    }

    public void setId(long val) {
        id = val;
    }

    public void setAuth_token(String val) {
        authentication_token = val;
    }

    public void setVin_number(String val) {
        vin_number = val;
    }

    public void setLogin(String val) {
        login = val;
    }
}

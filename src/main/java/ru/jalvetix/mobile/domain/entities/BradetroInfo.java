/*
 * Holds a deserialized response that pairs an auth token with a user record. Gson fills the public
 * fields from the JSON keys "auth_token" and "user", and the getters and setters read and replace
 * them unchanged.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class BradetroInfo {

    @SerializedName("auth_token")
    public String auth_token;

    @SerializedName("user")
    public UserBradetro user;

    public BradetroInfo() {

    }

    public String getAuth_token() {
        return auth_token;
    }
    public UserBradetro getUser() {
        return user;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
    public void setUser(UserBradetro user) {
        this.user = user;
    }
}

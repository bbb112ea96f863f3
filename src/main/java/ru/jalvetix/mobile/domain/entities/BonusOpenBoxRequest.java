/*
 * Request body for opening a pack. The constructor fills both fields, which are written under the
 * auth_token and pack_id keys, and the setters let either be replaced after construction.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class BonusOpenBoxRequest {

    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("pack_id")
    public String pack_id;

    public BonusOpenBoxRequest(String auth_token, String pack_id) {
        this.auth_token = auth_token;
        this.pack_id = pack_id;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }
}

/*
 * Gson fills link, title and description from the same-named JSON keys; a missing key leaves its
 * field null.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class BonusReferralLink {

    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

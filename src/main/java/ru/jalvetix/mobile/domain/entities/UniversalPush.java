/*
 * Gson-mapped push message with an id, a title, short and full text, a link, an image and button
 * text.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class UniversalPush {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("short_text")
    public String shortText;
    @SerializedName("text")
    public String text;
    @SerializedName("link")
    public String link;
    @SerializedName("image")
    public Images image;
    @SerializedName("action_text")
    public String buttonName;

    public String getButtonName() {
        return buttonName;
    }

    public Images getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null or empty link hides the button, so an empty string from JSON counts the same as no
     * link.
     */
    public boolean showButton(){
        return link != null && !link.isEmpty();
    }
}

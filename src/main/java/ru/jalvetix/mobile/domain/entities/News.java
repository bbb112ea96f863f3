/*
 * Stores a news item in Realm, filled by Gson from JSON keys that match the field names, with id
 * as the primary key. It holds text fields, a timestamp, a news type, a list of TechService
 * entries and a can_order flag. String getters and getServices return empty values in place of
 * null. equals and hashCode compare only the id, so two copies of the same item match.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class News extends RealmObject {

    /**
     * This field is both the JSON id and the Realm primary key; an item without an id key gets 0.
     */
    @SerializedName("id")
    @PrimaryKey
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("short_text")
    public String short_text;
    @SerializedName("date")
    public String date;
    @SerializedName("image")
    public String image;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("news_type")
    public String news_type;
    @SerializedName("services")
    public RealmList<TechService> services;
    @SerializedName("can_order")
    public boolean can_order;

    public String getDate() {
        return date != null ? date : "";
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image != null ? image : "";
    }

    public String getNews_type() {
        return news_type != null ? news_type : "";
    }

    /**
     * The fallback is a new RealmList that is not assigned to the field, so entries added to it
     * are not stored in this object.
     */
    public RealmList<TechService> getServices() {
        return services != null ? services : new RealmList<TechService>();
    }

    public String getShort_text() {
        return short_text != null ? short_text : "";
    }

    public String getText() {
        return text != null ? text : "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public boolean isCan_order() {
        return can_order;
    }

    public void setCan_order(boolean can_order) {
        this.can_order = can_order;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setServices(RealmList<TechService> services) {
        this.services = services;
    }

    public void setShort_text(String short_text) {
        this.short_text = short_text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals: 527 plus the id, truncated to int, so ids that differ by
        // 2^32 share a hash but still compare unequal.
        return (int) (31 * 17 + (id));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof News)) {
            return false;
        }
        return ((News) obj).getId() == this.getId();
    }
}

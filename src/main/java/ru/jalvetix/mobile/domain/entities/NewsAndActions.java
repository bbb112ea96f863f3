/*
 * Stores a summary of a news or action entry in Realm. It uses the same JSON keys as the fuller
 * News entity, without text, services or can_order. Gson fills the fields, id is the primary key,
 * and string getters return an empty string in place of null. A cancellation flag is mapped from
 * JSON but not stored in the database.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class NewsAndActions extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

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

    @Ignore
    @SerializedName("isCancelled")
    public boolean isCancelled;

    public NewsAndActions() {
    }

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

    public String getShort_text() {
        return short_text != null ? short_text : "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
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

    /**
     * This setter is named setNewsType while the getter is getNews_type; both use the news_type
     * field.
     */
    public void setNewsType(String news_type) {
        this.news_type = news_type;
    }

    public void setShort_text(String short_text) {
        this.short_text = short_text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

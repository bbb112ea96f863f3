/*
 * Carries one image's variants as Gson-mapped strings (full image, thumb, medium), plus an Android
 * Uri and a numeric id. The getters return the fields unchanged, so unset strings and uri come
 * back null and an unset id comes back as 0.
 */
package ru.jalvetix.mobile.domain.entities;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class Images {

    public Images() {
    }

    @SerializedName("image")
    public String image;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("medium")
    public String medium;

    @SerializedName("uri")
    public Uri uri;

    /**
     * Primitive long, so an absent "id" key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    public long id;

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public String getMedium() {
        return medium;
    }

    public Uri getUri() {
        return uri;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}

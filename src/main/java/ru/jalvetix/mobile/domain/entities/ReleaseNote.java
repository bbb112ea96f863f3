/*
 * Holds a release note as a long id, a text and three image-related strings. The fields are public
 * and have no annotations, and every getter returns its field unchanged, null included.
 */
package ru.jalvetix.mobile.domain.entities;

public class ReleaseNote {

    /**
     * A long, unlike the int id used by Recommendation.
     */
    public long id;

    public String image;

    public String medium;

    public String text;

    public String thumb;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMedium() {
        return medium;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}

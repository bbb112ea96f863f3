/*
 * Holds a review: a rating, a type, a title and text, a shared flag, image ids as Long values and
 * a service book line id. The snake_case field names have no @SerializedName, so any name-based
 * mapping uses them exactly as written. Every getter returns its field unchanged, null included,
 * and every setter stores its argument without checking.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.ArrayList;

public class Review {

    public ArrayList<Long> images;

    /**
     * The rating is a String rather than a number, so nothing here checks its form or range.
     */
    public String rating;

    public String review_type;

    public String service_book_line_id;

    /**
     * A boxed Boolean, so null is a third state besides true and false.
     */
    public Boolean shared;

    public String text;

    public String title;

    public ArrayList<Long> getImages() {
        return images;
    }

    public String getRating() {
        return rating;
    }

    public String getReview_type() {
        return review_type;
    }

    public String getService_book_line_id() {
        return service_book_line_id;
    }

    public Boolean getShared() {
        return shared;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setImages(ArrayList<Long> images) {
        this.images = images;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview_type(String review_type) {
        this.review_type = review_type;
    }

    public void setService_book_line_id(String service_book_line_id) {
        this.service_book_line_id = service_book_line_id;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

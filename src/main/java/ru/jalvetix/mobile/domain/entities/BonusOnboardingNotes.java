/*
 * Mutable holder for one onboarding note: two text fields, an int image resource id and a
 * join-button flag, each with a getter and setter.
 */
package ru.jalvetix.mobile.domain.entities;

public class BonusOnboardingNotes {

    public String title;
    public String description;
    /**
     * An int, so it is 0 until set, and joinButtonIsVisible likewise starts false.
     */
    public int imageResourceId;

    public boolean joinButtonIsVisible;

    public boolean isJoinButtonIsVisible() {
        return joinButtonIsVisible;
    }

    public void setJoinButtonIsVisible(boolean joinButtonIsVisible) {
        this.joinButtonIsVisible = joinButtonIsVisible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}

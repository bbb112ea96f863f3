/*
 * Pairs a tag with an id, both given to the constructor; the getters return them unchanged, null
 * included.
 */
package ru.jalvetix.mobile.domain.entities;

public class SocialPost {
    public String social_tag;
    public String social_id;

    public SocialPost(String social_tag, String social_id) {
        this.social_tag = social_tag;
        this.social_id = social_id;
    }

    public String getSocial_tag() {
        return social_tag;
    }

    public void setSocial_tag(String social_tag) {
        this.social_tag = social_tag;
    }

    public String getSocial_id() {
        return social_id;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }
}

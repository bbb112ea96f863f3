/*
 * Stores a single URL string in Realm; getUrl returns an empty string when none is stored.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;

public class Image extends RealmObject {

    public String url;

    public String getUrl() {
        return url != null ? url : "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

/*
 * Stores a reservation record in Realm with an integer id, a message and a creation string. Its
 * getters turn null text into empty strings, so callers need no null checks.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GiftReservation extends RealmObject {

    /**
     * Realm primary key, so each stored reservation needs a distinct id.
     */
    @PrimaryKey
    public int id;
    public String message;
    public String created_at;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public String getCreated_at() {
        return created_at != null ? created_at : "";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}

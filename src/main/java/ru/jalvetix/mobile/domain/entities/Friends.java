/*
 * Friend record stored in Realm and mapped to JSON keys, keyed by id, whose equality and hash
 * depend on id alone.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Friends extends RealmObject {
    @SerializedName("id")
    @PrimaryKey
    public long id;
    @SerializedName("phone")
    public String phone;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("registered")
    public boolean registered;

    public Friends() {
    }

    public long getId() {
        return id;
    }

    /**
     * Returns an empty string instead of null for a missing phone.
     */
    public String getPhone() {
        return phone != null ? phone : "";
    }

    public boolean getRegistered() {
        return registered;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        // Adds the low 32 bits of id to 527, so id 5 gives 532; ids that differ only above those
        // bits collide but still compare unequal.
        return 527 + (int) id;
    }

    @Override
    public boolean equals(Object obj) {
        // Phone, timestamp and registered are ignored, so two records with the same id are equal.
        return obj instanceof Friends && ((Friends) obj).getId() == getId();
    }
}

/*
 * Stores a message in Realm, keyed by a long id, with an object id string, text, a type string and
 * a boolean state. String getters map null to empty strings, and equality and hashing depend only
 * on the id.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Message extends RealmObject {

    @PrimaryKey
    public long id;

    public String idObject;
    public String text;
    public String type;
    public boolean state;

    public long getId() {
        return id;
    }

    public String getIdObject() {
        return idObject != null ? idObject : "";
    }

    public String getText() {
        return text != null ? text : "";
    }

    public String getType() {
        return type != null ? type : "";
    }

    public boolean isState() {
        return state;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdObject(String idObject) {
        this.idObject = idObject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals; 527 plus the id is computed
        // as a long and then cast to int, keeping the low 32 bits, e.g. id 10 gives 537.
        return (int) (31 * 17 + this.getId());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }

        return ((Message) obj).getId() == this.getId();
    }
}

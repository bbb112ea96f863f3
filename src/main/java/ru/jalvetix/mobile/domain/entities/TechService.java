/*
 * A Realm-stored technical service with an id, a name and a description. Its String getters return
 * "" instead of null. TechInspService rows link to it through their service field.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;

public class TechService extends RealmObject {

    public int id;
    public String fit_auto_id;
    public String name;
    public String description;

    public TechService() {
    }

    public String getFit_auto_id() {
        return fit_auto_id != null ? fit_auto_id : "";
    }

    public void setFit_auto_id(String fit_auto_id) {
        this.fit_auto_id = fit_auto_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Stores in Realm which TechService applies to a given auto service and body type. The service
 * field is kept as a Realm link to that TechService row. The String getters turn null into "".
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;

public class TechInspService extends RealmObject {

    public int id;
    public String fit_auto_service_id;
    public String body_type;
    public TechService service;

    public TechInspService() {
    }

    public String getFit_auto_service_id() {
        return fit_auto_service_id != null ? fit_auto_service_id : "";
    }

    public void setFit_auto_service_id(String fit_auto_service_id) {
        this.fit_auto_service_id = fit_auto_service_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody_type() {
        return body_type != null ? body_type : "";
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public TechService getService() {
        return service;
    }

    public void setService(TechService service) {
        this.service = service;
    }
}

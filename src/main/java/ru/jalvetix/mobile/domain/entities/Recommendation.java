/*
 * Holds one recommendation that Gson fills from the JSON keys named in @SerializedName and that
 * Realm stores as a row keyed by id. The fields checked and descriptionVisible carry @Ignore, so
 * Realm does not persist them and they exist only on the object in memory. The String getters
 * return an empty string in place of null, while the setters store whatever they are given, null
 * included. Equality and hashing both depend on id alone, so two instances with the same id count
 * as equal whatever their other fields hold.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Recommendation extends RealmObject {

    @SerializedName("checked") @Ignore public boolean checked;
    @SerializedName("creation_date") public String creationDate;
    @SerializedName("days") public int days;
    @SerializedName("description") public String description;
    @SerializedName("descriptionVisible") @Ignore public boolean descriptionVisible;
    @SerializedName("done") public boolean done;
    @SerializedName("done_at") public String doneAt;
    @SerializedName("external_uid") public String externalUid;
    /**
     * Realm primary key, so each stored row needs a distinct id; it is also the only input to
     * equals and hashCode.
     */
    @SerializedName("id") @PrimaryKey public int id;
    @SerializedName("mileage") public int mileage;
    @SerializedName("request_id") public String requestId;
    @SerializedName("state") public String state;
    @SerializedName("vin_number") public String vinNumber;

    /**
     * Any Recommendation with the same id is equal, whatever its other fields; null fails the
     * instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Recommendation)) {
            return false;
        } else if (((Recommendation) obj).getId() != getId()) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when the field is null, so callers need no null check; the other
     * String getters do the same.
     */
    public String getCreationDate() {
        return creationDate != null ? creationDate : "";
    }

    public int getDays() {
        return days;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getDoneAt() {
        return doneAt != null ? doneAt : "";
    }

    public String getExternalUid() {
        return externalUid != null ? externalUid : "";
    }

    public int getId() {
        return id;
    }

    public int getMileage() {
        return mileage;
    }

    public String getRequestId() {
        return requestId != null ? requestId : "";
    }

    public String getState() {
        return state != null ? state : "";
    }

    public String getVinNumber() {
        return vinNumber != null ? vinNumber : "";
    }

    /**
     * Uses id alone, which keeps it consistent with equals; for example, id 3 hashes to 3 + 527 =
     * 530.
     */
    @Override
    public int hashCode() {
        return getId() + 527;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDescriptionVisible() {
        return descriptionVisible;
    }

    public boolean isDone() {
        return done;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionVisible(boolean descriptionVisible) {
        this.descriptionVisible = descriptionVisible;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setDoneAt(String doneAt) {
        this.doneAt = doneAt;
    }

    public void setExternalUid(String externalUid) {
        this.externalUid = externalUid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }
}

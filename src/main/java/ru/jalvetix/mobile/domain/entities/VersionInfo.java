/*
 * Gson-mapped description of one app version: its id, name, platform, creation time, release notes
 * and whether an update is allowed. It has a getter and a setter for each field.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VersionInfo {

    /**
     * Reads false when the key is missing from the JSON.
     */
    @SerializedName("can_update")
    public boolean can_update;
    /**
     * Kept as the raw JSON string, with no date parsing here.
     */
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("id")
    public long id;
    @SerializedName("platform")
    public String platform;
    /**
     * Null when absent from the JSON, so code that iterates the notes must check for null first.
     */
    @SerializedName("release_notes")
    public ArrayList<ReleaseNote> release_notes;
    @SerializedName("version_name")
    public String version_name;

    public String getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public ArrayList<ReleaseNote> getRelease_notes() {
        return release_notes;
    }

    public String getVersion_name() {
        return version_name;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRelease_notes(ArrayList<ReleaseNote> release_notes) {
        this.release_notes = release_notes;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}

/*
 * Onboarding record bound to JSON keys through @SerializedName, with public fields plus a getter
 * and setter for each. It can therefore be parsed or assembled in code. Timestamps and the id stay
 * raw strings, and nothing here parses or validates them.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusOnboarding {

    @SerializedName("platform")
    public String platform;
    @SerializedName("updated_at")
    public String updated_at;
    @SerializedName("id")
    public String id;
    /**
     * Each note carries a title, a description, an image resource id and a join-button flag. The
     * list is stored and returned by reference, with no copy made.
     */
    @SerializedName("bonus_onboarding_notes")
    public List<BonusOnboardingNotes> bonus_onboarding_notes;
    @SerializedName("created_at")
    public String created_at;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BonusOnboardingNotes> getBonus_onboarding_notes() {
        return bonus_onboarding_notes;
    }

    public void setBonus_onboarding_notes(List<BonusOnboardingNotes> bonus_onboarding_notes) {
        this.bonus_onboarding_notes = bonus_onboarding_notes;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}

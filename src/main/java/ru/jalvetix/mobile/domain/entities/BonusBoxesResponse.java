/*
 * Gson-mapped response holding the list of bonus packs under bonus_packs and a rules string; each
 * is null if its key is absent.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusBoxesResponse {

    @SerializedName("bonus_packs")
    public List<BonusBox> bonus_packs;
    @SerializedName("rules")
    public String rules;

    public List<BonusBox> getBonus_packs() {
        return bonus_packs;
    }

    public String getRules() {
        return rules;
    }
}

/*
 * Wraps one BonusCardLevel read from the JSON key level, which is null when that key is absent.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

public class BonusCardInfo {

    @SerializedName("level")
    public BonusCardLevel level;

    public BonusCardLevel getLevel() {
        return level;
    }

    public void setLevel(BonusCardLevel level) {
        this.level = level;
    }
}

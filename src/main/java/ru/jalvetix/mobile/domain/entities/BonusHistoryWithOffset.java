/*
 * One page of bonus history read from the history and offset keys. offset stays a boxed Integer,
 * so it is null when the key is absent.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//история бонусов
public class BonusHistoryWithOffset {

    @SerializedName("history")
    public List<BonusHistoryItem> history;
    @SerializedName("offset")
    public Integer offset;

    public List<BonusHistoryItem> getHistory() {
        return history;
    }

    public Integer getOffset() {
        return offset;
    }
}

/*
 * Wraps the JSON "gifts" array; getGifts returns a new empty RealmList when the key was absent,
 * never null.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class GiftsInfo {

    @SerializedName("gifts")
    public RealmList<Gift> gifts;

    public GiftsInfo() {
    }

    public RealmList<Gift> getGifts() {
        return gifts == null ? new RealmList<Gift>() : gifts;
    }

}

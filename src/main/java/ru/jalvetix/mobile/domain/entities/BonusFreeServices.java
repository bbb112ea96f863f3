/*
 * Describes one free service, with its list of packs, an optional nested image and card fields,
 * all read through getters. card_phone is the only field with a setter, so it alone can be
 * replaced through a method after the object is built.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;

public class BonusFreeServices {

    public String from_status;
    public String guid;
    public String internal_id;
    public Image2 image;
    public String one_c_id;
    public String name;
    public Integer position;
    public Integer count;
    public Integer id;
    public List<BonusFreeServicePack> packs;
    public String card_phone;
    public String card_id;

    /**
     * Inner, non-static class that holds only the image path, which getImagePath reads so callers
     * never touch the nested object.
     */
    public class Image2 {
        public String path;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public Integer getCount() {
        return count;
    }

    public String getFrom_status() {
        return from_status;
    }

    public String getGuid() {
        return guid;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns null both when the image object is absent and when its path is unset, so callers
     * cannot tell those two cases apart.
     */
    public String getImagePath() {
        return image != null ? image.path : null;
    }

    public List<BonusFreeServicePack> getPacks() {
        return packs;
    }

    public String getInternal_id() {
        return internal_id;
    }

    public String getName() {
        return name;
    }

    public String getOne_c_id() {
        return one_c_id;
    }
}

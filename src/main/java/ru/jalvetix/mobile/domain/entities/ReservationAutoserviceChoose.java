/*
 * Holds the data for choosing an auto service during reservation: the AutoService list, the id of
 * the current choice and a flag for showing distance.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;

public class ReservationAutoserviceChoose {

    /**
     * A String, while the list holds AutoService objects; nothing here checks that the id matches
     * one of them.
     */
    public String currentId;

    public List<AutoService> itemsList;

    public boolean showDistance;

    public String getCurrentId() {
        return currentId;
    }

    public List<AutoService> getItemsList() {
        return itemsList;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setItemsList(List<AutoService> itemsList) {
        this.itemsList = itemsList;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}

/*
 * Describes one reservation header through a type code, an item number and flags for active and
 * done.
 */
package ru.jalvetix.mobile.domain.entities;

public class ReservationHeader {

    /**
     * Codes for the type field. They run from 1 to 5 in the order car, services, car services,
     * date, photo, even though they are declared alphabetically.
     */
    public static final int CAR = 1;

    public static final int CARSERVICES = 3;

    public static final int DATE = 4;

    public static final int PHOTO = 5;

    public static final int SERVICES = 2;

    public boolean isActive;

    public boolean isDone;

    public int itemNumber;

    /**
     * Meant to hold one of the codes above, but setType accepts any int without checking.
     */
    public int type;

    public int getItemNumber() {
        return itemNumber;
    }

    public int getType() {
        return type;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public void setItemNumber(int number) {
        this.itemNumber = number;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package ru.jalvetix.mobile.domain.entities;

/**
 * type tells the view holder and its listener which reservation step the row belongs to.
 */
public class ReservationAdd {

    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds a list of TimesDialog.TimesDialogData entries. The list is stored and returned by
 * reference and stays null until it is set.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;

import ru.jalvetix.mobile.presentation.dialog.TimesDialog;

public class ReservationTime {

    public List<TimesDialog.TimesDialogData> times;

    public List<TimesDialog.TimesDialogData> getTimes() {
        return times;
    }

    public void setTimes(List<TimesDialog.TimesDialogData> times) {
        this.times = times;
    }
}

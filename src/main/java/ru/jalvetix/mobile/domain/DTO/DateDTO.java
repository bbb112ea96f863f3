/*
 * Holds the date and time step of a reservation form: the bookable day range, the chosen day, the
 * free times for that day and the chosen slot. setDays fills the range, setCurrentDate clears
 * everything picked for the previous day, and getDateField turns the state into display rows,
 * using a ReservationRidingGif row wherever the range or times have not been set yet.
 */
package ru.jalvetix.mobile.domain.DTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.ReservationDate;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;
import ru.jalvetix.mobile.domain.entities.ReservationRidingGif;
import ru.jalvetix.mobile.domain.entities.ReservationTime;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.presentation.dialog.TimesDialog;

public class DateDTO {

    public String currentDate;
    public String time;
    public String timeStart;
    public String timeStop;
    public Calendar minDate, maxDate;
    public List<TimesDialog.TimesDialogData> times;

    public DateDTO() {
    }

    /**
     * The header is done once a time is picked and active only when the earlier steps validate. An
     * open step shows the calendar only when both bounds are set; the times row appears only after
     * a day is chosen, null times show the placeholder row and an empty list adds nothing.
     */
    public List<Object> getDateField(ServicesDTO.Validate valid) {
        List<Object> list = new ArrayList<>();
        ReservationHeader header = new ReservationHeader();
        header.setDone(time != null && !time.isEmpty());
        header.setActive(valid.isValid());
        header.setItemNumber(4);
        header.setType(4);
        list.add(header);
        if (valid.isValid()) {
            if (minDate != null && maxDate != null) {
                ReservationDate value = new ReservationDate();
                value.setCurrentDate(currentDate);
                value.setMinDate(minDate);
                value.setMaxDate(maxDate);
                list.add(value);
            } else {
                list.add(new ReservationRidingGif());
            }
            if (currentDate != null) {
                if (times == null) {
                    list.add(new ReservationRidingGif());
                } else {
                    if (!times.isEmpty()) {
                        ReservationTime value = new ReservationTime();
                        value.setTimes(times);
                        list.add(value);
                    }
                }
            }
        }
        return list;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Picking a new day drops the old slot and time list, so a previous day's choice does not
     * carry over.
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        time = null;
        timeStart = null;
        timeStop = null;
        times = null;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time, String timeStart, String timeStop) {
        this.time = time;
        this.timeStart = timeStart;
        this.timeStop = timeStop;
    }

    public void setTimes(List<TimesDialog.TimesDialogData> timesDialogData) {
        this.times = timesDialogData;
    }

    public List<TimesDialog.TimesDialogData> getTimes() {
        return times;
    }

    /**
     * Days that fail to parse are skipped, and the first and last parsed days become min and max,
     * so the list must already be in ascending order for these to be the true bounds. For [d1,
     * unparseable, d3] the range is d1 to d3; if none parse, the previous range stays.
     */
    public void setDays(List<String> days) {
        List<Calendar> calendarList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = DateTimeHelper.onlyDateFormat;
        for (int i = 0; i < days.size(); i++) {
            try {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(simpleDateFormat.parse(days.get(i)).getTime());
                calendarList.add(instance);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!calendarList.isEmpty()) {
            setMinMaxDate(calendarList.get(0), calendarList.get(calendarList.size() - 1));
        }
    }

    private void setMinMaxDate(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeStop() {
        return timeStop;
    }
}

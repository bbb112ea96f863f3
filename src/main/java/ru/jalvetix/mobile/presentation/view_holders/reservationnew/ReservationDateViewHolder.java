/*
 * Shows a month calendar for choosing a reservation day and passes each picked day on as a
 * formatted date string. The constructor sets display options once. bind then limits the calendar
 * to the entity's date range and installs a listener.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationDate;
import ru.jalvetix.mobile.helpers.DateTimeHelper;

public class ReservationDateViewHolder extends RecyclerView.ViewHolder {
    public MaterialCalendarView calendarView;

    public ReservationDateViewHolder(View itemView) {
        super(itemView);
        calendarView = itemView.findViewById(R.id.calendar);
        calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        calendarView.setShowOtherDates(2);
    }

    public void bind(final OnDateSelectedListener listener, ReservationDate reservationDate) {
        // Replaces the calendar state with the bound entity's maximum and minimum dates; commit
        // applies both limits together.
        calendarView.newState()
                .setMaximumDate(reservationDate.getMaxDate())
                .setMinimumDate(reservationDate.getMinDate())
                .commit();
        // A new listener replaces the old one on every bind, so a recycled holder reports only to
        // the latest caller.
        calendarView.setOnDateChangedListener(new com.prolificinteractive.materialcalendarview.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Formatting or listener failures are caught and printed, so no callback happens
                // for that tap; the selected flag is not checked, so deselection also fires.
                try {
                    listener.onDateSelected(DateTimeHelper.onlyDateFormat.format(date.getDate()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}

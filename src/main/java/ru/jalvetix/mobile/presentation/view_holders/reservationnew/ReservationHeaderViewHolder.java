/*
 * Renders one step header of the reservation form. bind picks one of three markers for the step's
 * state and writes the step number into the visible one. It then sets the title text from the
 * header type.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;

public class ReservationHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView activeMark;
    public TextView noActiveMark;
    public TextView header;
    public TextView secondHeader;
    public ImageView checkedMark;

    public ReservationHeaderViewHolder(View itemView) {
        super(itemView);

        activeMark = itemView.findViewById(R.id.reservation_banner_active);
        noActiveMark = itemView.findViewById(R.id.reservation_banner_no_active);
        header = itemView.findViewById(R.id.header);
        secondHeader = itemView.findViewById(R.id.second_text);
        checkedMark = itemView.findViewById(R.id.checked_mark);
    }

    /**
     * Maps the header type to a title string: 1 car, 2 service, 3 auto service, 4 date and time, 5
     * photos. Only type 2 shows the second line. Any other type leaves the title and second line
     * as the previous bind left them on a recycled row.
     */
    private void fillHeaders(ReservationHeader item) {
        if (item.getType() == 1) {
            header.setText(FitApp.getContext().getResources().getString(R.string.car_choose));
            secondHeader.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            header.setText(FitApp.getContext().getResources().getString(R.string.service_choose));
            secondHeader.setText(FitApp.getContext().getResources().getString(R.string.service_choose_many));
            secondHeader.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            header.setText(FitApp.getContext().getResources().getString(R.string.auto_service_choose));
            secondHeader.setVisibility(View.GONE);
        } else if (item.getType() == 4) {
            header.setText(FitApp.getContext().getResources().getString(R.string.date_time_choose));
            secondHeader.setVisibility(View.GONE);
        } else if (item.getType() == 5) {
            header.setText(FitApp.getContext().getResources().getString(R.string.photos));
            secondHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Done wins over active: a header that is both shows only the checked mark and no number. Each
     * branch sets all three markers, so a recycled row never keeps a stale one.
     */
    public void bind(ReservationHeader item) {
        if (item.isDone()) {
            activeMark.setVisibility(View.GONE);
            noActiveMark.setVisibility(View.GONE);
            checkedMark.setVisibility(View.VISIBLE);
        } else if (item.isActive()) {
            activeMark.setVisibility(View.VISIBLE);
            noActiveMark.setVisibility(View.GONE);
            checkedMark.setVisibility(View.GONE);
            // For example, item number 3 while active shows "3" in the active marker and hides the
            // other two.
            activeMark.setText(String.valueOf(item.getItemNumber()));
        } else {
            noActiveMark.setVisibility(View.VISIBLE);
            activeMark.setVisibility(View.GONE);
            checkedMark.setVisibility(View.GONE);
            noActiveMark.setText(String.valueOf(item.getItemNumber()));
        }

        // Runs after the markers are set and changes only the title lines, so the order of the two
        // steps does not matter.
        fillHeaders(item);
    }
}

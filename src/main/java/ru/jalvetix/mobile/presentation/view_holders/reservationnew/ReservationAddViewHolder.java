/*
 * Shows an "add" row whose label and click result depend on the type of a ReservationAdd. Clicking
 * anywhere on the row reports that type to OnSmthAddClickListener.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationAdd;

public class ReservationAddViewHolder extends RecyclerView.ViewHolder {

    public TextView addsmthTv;
    public ImageView addsmthImageView;

    public interface OnSmthAddClickListener {
        void onSmthAddClick(int type);
    }

    public ReservationAddViewHolder(View itemView, Fragment fragment) {
        super(itemView);
        addsmthTv = itemView.findViewById(R.id.add_smth_tv);
        addsmthImageView = itemView.findViewById(R.id.add_smth_plus);
    }

    public void bind(final OnSmthAddClickListener listener, final ReservationAdd reservationAdd) {

        // The listener is called without a null check, so bind needs a non-null listener. The
        // row's click listener is replaced on each bind, so a click reports the last bound type.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSmthAddClick(reservationAdd.getType());
            }
        });

        // type 1 adds a car, anything else adds a service
        switch (reservationAdd.getType()) {
            case 1:
                // Labels come from the application context's resources, not from the row's own
                // view.
                addsmthTv.setText(FitApp.getContext().getResources().getString(R.string.reservation_add_car));
                break;
            default:
                addsmthTv.setText(FitApp.getContext().getResources().getString(R.string.reservation_add_service));
                break;
        }
    }


}

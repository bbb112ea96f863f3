/*
 * Holds the views of one car row in the reservation list: photo, check mark, make, model, year and
 * VIN text. Each view is looked up once when the holder is created, so binding code can set them
 * directly.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class ReservationCarItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkView;
    public ImageView photo;
    public TextView carMark;
    public TextView carModel;
    public TextView carYear;
    public TextView vinNumber;

    public ReservationCarItemViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null when the inflated layout lacks an id, so the row layout must
        // contain all six ids.
        photo = itemView.findViewById(R.id.photo);
        checkView = itemView.findViewById(R.id.check);
        carMark = itemView.findViewById(R.id.carMarkTextView);
        carModel = itemView.findViewById(R.id.carModelTextView);
        carYear = itemView.findViewById(R.id.carYearTextView);
        vinNumber = itemView.findViewById(R.id.vinNumber);
    }
}

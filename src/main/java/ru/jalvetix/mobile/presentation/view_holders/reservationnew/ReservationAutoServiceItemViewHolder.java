package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

/**
 * Looks up the auto service card's views once per holder. Filling them is left to whoever binds
 * the card, through the public fields.
 */
public class ReservationAutoServiceItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView title;
    public TextView description;
    public TextView distance;
    public View checkView;

    public ReservationAutoServiceItemViewHolder(View itemView) {
        super(itemView);

        photo = itemView.findViewById(R.id.photo);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        distance = itemView.findViewById(R.id.distance);
        checkView = itemView.findViewById(R.id.check);
    }
}

package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Static row whose content comes from its layout. Nothing is bound.
 */
public class ReservationRecommendationHeaderViewHolder extends RecyclerView.ViewHolder{

    public ReservationRecommendationHeaderViewHolder(View itemView) {
        super(itemView);
    }
}

package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Static row whose content comes from its layout. Nothing is bound.
 */
public class ReservationOperatorMessageViewHolder extends RecyclerView.ViewHolder {

        public ReservationOperatorMessageViewHolder(android.view.View itemView) {
        super(itemView);

    }
}

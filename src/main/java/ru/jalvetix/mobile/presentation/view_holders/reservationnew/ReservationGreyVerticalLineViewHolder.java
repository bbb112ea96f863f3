/*
 * Holds a list row that only shows its inflated layout, with no data binding and no view
 * references.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ReservationGreyVerticalLineViewHolder extends RecyclerView.ViewHolder {

        public ReservationGreyVerticalLineViewHolder(android.view.View itemView) {
        super(itemView);

    }
}

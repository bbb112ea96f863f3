/*
 * Binds an enroll button whose click listener is installed once in the constructor and reads the
 * listener field at click time. bind only replaces that field.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationBtnEnroll;

public class ReservationBtnEnrollViewHolder extends RecyclerView.ViewHolder {

    public Button btnEnroll;
    public OnEnrollButtonClickListener listener;

    public ReservationBtnEnrollViewHolder(View itemView) {
        super(itemView);

        btnEnroll = itemView.findViewById(R.id.btn_enroll);
        btnEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first bind, or after a bind with null, do nothing.
                if (listener != null)
                    listener.onEnrollButtonClick();
            }
        });
    }

    public interface OnEnrollButtonClickListener {
        void onEnrollButtonClick();
    }

    public void bind(final OnEnrollButtonClickListener listener, ReservationBtnEnroll reservationBtnEnroll) {
        this.listener = listener;

    }
}

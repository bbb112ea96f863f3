/*
 * Binds a continue button that, when clicked, reports the type of its ReservationBtnContinue to
 * OnContinueBtnClickListener.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;

public class ReservationBtnContinueViewHolder extends RecyclerView.ViewHolder {

    public Button btnContinue;

    public interface OnContinueBtnClickListener {
        void onContinueBtnClick(int type);
    }

    public ReservationBtnContinueViewHolder(View itemView) {
        super(itemView);

        btnContinue = itemView.findViewById(R.id.btn_continue);
    }

    public void bind(final OnContinueBtnClickListener listener, final ReservationBtnContinue reservationBtnContinue) {
        // A new click listener is set on each bind, so clicks report the last bound type. The
        // listener passed in must not be null.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContinueBtnClick(reservationBtnContinue.getType());
            }
        });
    }

}

package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

/**
 * Row under the recommendations with two buttons: mark the checked ones as done, or book them.
 * What each does is left to the subclass.
 */
public abstract class ButtonsRecommendationsViewHolder extends RecyclerView.ViewHolder {
    public View complete;
    public View enroll;

    public ButtonsRecommendationsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_buttons_recommendations, parent, false));
        complete = itemView.findViewById(R.id.complete);
        enroll = itemView.findViewById(R.id.enroll);
    }

    public abstract void completeRecommendations();

    public abstract void sendReservation();

    public void bind(RecyclerView.Adapter<?> adapter) {
        complete.setOnClickListener(v -> completeRecommendations());
        enroll.setOnClickListener(v -> sendReservation());
    }
}

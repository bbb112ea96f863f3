package ru.jalvetix.mobile.presentation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

/**
 * Header of a car group: icon, title and an arrow that turns over while the group is open.
 */
public class CarHireHeaderHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public ImageView stateIcon;

    public CarHireHeaderHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        stateIcon = itemView.findViewById(R.id.arrow);
    }

    public void stateIcon(boolean open) {
        stateIcon.setRotation(open ? 180 : 0);
    }
}

package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.CarsHelper;

/**
 * Row showing the chosen car. A tap opens the user's cars, and the chosen VIN comes back to the
 * activity with request code 6001.
 */
public class CarSelectViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView name;

    public CarSelectViewHolder(LayoutInflater inflater, ViewGroup parent, final Context context) {
        super(inflater.inflate(R.layout.item_car_select, parent, false));
        title = itemView.findViewById(R.id.title);
        name = itemView.findViewById(R.id.name);
        title.setText(R.string.car_choose);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.startUserCarsActivity(context);
            }
        });
    }

    /**
     * A null car shows an empty name.
     */
    public void bind(Car car) {
        name.setText(CarsHelper.getCarText(car));
    }
}

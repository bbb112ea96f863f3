/*
 * Lists the user's cars as single text rows built by CarsHelper.getCarText and, on a tap, reports
 * the tapped car's VIN to the OnItemClickListener. The list and the listener are fixed in the
 * constructor. A null list shows no rows, and a null listener makes taps do nothing.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.CarsHelper;

public class CarSelectedAdapter extends RecyclerView.Adapter<CarSelectedAdapter.SelectedCarHolder> {

    public List<Car> cars;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onCarItemClick(String car);
    }

    public CarSelectedAdapter(List<Car> cars, OnItemClickListener listener) {
        this.cars = cars;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null car list counts as empty instead of failing.
        return cars != null ? cars.size() : 0;
    }

    @Override
    public void onBindViewHolder(SelectedCarHolder holder, int position) {
        // Final so that the click listener below captures the car bound at this position.
        final Car car = cars.get(position);
        holder.nameView.setText(CarsHelper.getCarText(car));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCarItemClick(car.getVin_number());
            }
        });
    }

    @Override
    public SelectedCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so this adapter needs neither an Activity cast nor a
        // stored inflater.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_selected, parent, false);
        return new SelectedCarHolder(v);
    }

    public class SelectedCarHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SelectedCarHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}

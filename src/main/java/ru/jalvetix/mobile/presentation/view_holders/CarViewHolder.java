/*
 * Holds one list row that shows a car. The constructor inflates the row layout and finds its text
 * view, and bind writes the text that CarsHelper builds for a Car.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.CarsHelper;

public class CarViewHolder extends RecyclerView.ViewHolder {
	public TextView name;

	public CarViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
		super(createView(layoutInflater, parent));

		name = itemView.findViewById(R.id.name);
	}

    public void bind(Context context, Car car) {
		name.setText(CarsHelper.getCarText(car));
	}

	/**
	 * Inflates without attaching to parent, because RecyclerView adds the row to the list itself.
	 * Parent is still passed so the row's layout params can resolve.
	 */
	public static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
		return layoutInflater.inflate(R.layout.item_car_info, parent, false);
	}
}

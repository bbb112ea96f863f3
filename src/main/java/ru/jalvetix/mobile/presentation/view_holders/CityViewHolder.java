/*
 * Shows one city in a selectable list. bind sets the name, shows the check image only for the
 * chosen city, and wires row taps to a listener that receives the bound City.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.helpers.ViewHelper;

public class CityViewHolder extends RecyclerView.ViewHolder {
	public View view;
	public TextView textView;
	public ImageView imageView;

	public CityViewHolder(LayoutInflater inflater, ViewGroup parent) {
		super(ViewHelper.createView(inflater, parent, R.layout.item_city));

		view = itemView;
		textView = itemView.findViewById(R.id.city_name);
		imageView = itemView.findViewById(R.id.city_checked);
	}

	public void bind(final City city, boolean checked, final CityViewHolderListener listener) {
		textView.setText(city.getName());
		// GONE rather than INVISIBLE, so an unchecked row reserves no space for the mark.
		imageView.setVisibility(checked ? View.VISIBLE : View.GONE);
		// A null listener leaves the row without a new click handler; the name and mark are
		// already set above.
		if (listener == null) return;

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCityClick(city);
			}
		});
	}

	public interface CityViewHolderListener {
		void onCityClick(City city);
	}
}

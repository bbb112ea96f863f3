/*
 * Shows a country name in a list row: the constructor inflates item_country through ViewHelper and
 * finds the text view, and bind copies the country's name into it.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Country;
import ru.jalvetix.mobile.helpers.ViewHelper;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public CountryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_country));
        textView = itemView.findViewById(R.id.country_name);
    }

    public void bind(Country country) {
        textView.setText(country.getName());
    }
}

/*
 * Renders a mixed list of Country and City objects, choosing the holder by each element's class.
 * One city can be marked: its row is bound with a true flag when its id equals cityId. Every city
 * row also receives the shared CityViewHolderListener. Changing cityId rebinds all rows, so the
 * mark moves to the new city.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Country;
import ru.jalvetix.mobile.presentation.view_holders.CityViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.CountryViewHolder;

public class CountriesAndCitiesAdapter extends BaseAdapter<Object, RecyclerView.ViewHolder> {

    public static final int COUNTRY = 0;
    public static final int CITY = 1;

    public CityViewHolder.CityViewHolderListener cityViewHolderListener;

    public String cityId;

    @Override
    public int getItemViewType(int position) {
        // itemList is read directly; this only runs for positions below getItemCount, which is 0
        // when no list is set.
        Object object = itemList.get(position);
        if (object instanceof Country) return COUNTRY;
        else if (object instanceof City) return CITY;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case COUNTRY:
                viewHolder = new CountryViewHolder(inflater, parent);
                break;
            case CITY:
                viewHolder = new CityViewHolder(inflater, parent);
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = itemList.get(position);
        // Switches on the holder's recorded view type, fixed when the holder was created, rather
        // than recomputing it from the element.
        switch (holder.getItemViewType()) {
            case COUNTRY:
                Country country = (Country) object;
                ((CountryViewHolder) holder).bind(country);
                break;
            case CITY:
                CityViewHolder cityViewHolder = (CityViewHolder) holder;
                City city = (City) object;
                // True only when cityId is set and equals this city's id; with cityId null, no row
                // is marked.
                boolean isContain = cityId != null && cityId.equals(city.getId()) ? true : false;
                cityViewHolder.bind(city, isContain, cityViewHolderListener);
                break;
        }
    }

    public void setCityViewHolderListener(CityViewHolder.CityViewHolderListener cityViewHolderListener) {
        this.cityViewHolderListener = cityViewHolderListener;
    }

    /**
     * Notifies the whole data set because both the previously marked row and the newly marked one
     * must redraw.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
        notifyDataSetChanged();
    }
}

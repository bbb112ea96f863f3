/*
 * Shows Car items, one per new_design_garage_fragment_car_item row, and binds each holder with the
 * shared listener and its car.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.View;
import android.view.ViewGroup;

import app.util.CommonUtils;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.CarSliderItemViewHolder;

public class CarSliderAdapter extends BaseAdapter<Car, CarSliderItemViewHolder> {

    /**
     * Public action codes and key strings; nothing in this class reads them.
     */
    public static final int ON_ITEM_CLICK = 1;
    public static final int ON_ICON_CLICK = 2;

    public static final String ACTION_TYPE = "action_type";
    public static final String CAR_ID = "car_id";
    public static final String CAR_VIN_NUMBER = "car_vin_number";

    @Override
    public CarSliderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(R.layout.new_design_garage_fragment_car_item, parent, false);
        return new CarSliderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarSliderItemViewHolder holder, int position) {
        // getItem yields null for a position outside the list, and the holder receives that value
        // as is.
        holder.onBind(listener, getItem(position));
    }
}

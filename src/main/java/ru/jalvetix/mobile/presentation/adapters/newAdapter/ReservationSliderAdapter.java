/*
 * Lists Service items in the item_service layout, binding each holder to the shared listener and
 * its service.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.View;
import android.view.ViewGroup;

import app.util.CommonUtils;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ReservationSliderVH;

public class ReservationSliderAdapter extends BaseAdapter<Service, ReservationSliderVH> {

    /**
     * Public action codes and key strings; nothing in this class reads them.
     */
    public static final int CALL_ACTION = 0;
    public static final int CANCEL_ACTION = 1;
    public static final int ROUTE_ACTION = 2;

    public static final String ACTION_TYPE = "action_type";
    public static final String RESERVATION_ID = "reservation_id";
    public static final String PHONE_NUMBER = "reservation_phone_number";
    public static final String SERVER_ID = "server_id";
    public static final String MILEAGE = "mileage";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String EXTERNAL_DATE = "external_date";


    @Override
    public ReservationSliderVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(R.layout.item_service, parent, false);
        return new ReservationSliderVH(view);
    }

    @Override
    public void onBindViewHolder(ReservationSliderVH holder, int position) {
        // A position past the end gives a null service from getItem, which is passed on unchanged.
        holder.onBind(listener, getItem(position));
    }
}

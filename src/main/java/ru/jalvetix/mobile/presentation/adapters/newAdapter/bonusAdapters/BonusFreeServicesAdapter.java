/*
 * Shows bonus free services in a RecyclerView, two per row. setData stores the list and refreshes
 * the view, and getItemCount derives the number of rows from the list size. Each bind slices that
 * row's services out of the list and pads missing slots with null before handing them to the
 * holder together with the listener.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.presentation.view_holders.BonusFreeServicesItemViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.BonusFreeServicesViewHolder;

public class BonusFreeServicesAdapter extends RecyclerView.Adapter<BonusFreeServicesViewHolder> {

    public static final int ITEMS_ON_PAGE = 2;
    public LayoutInflater mLayoutInflater;
    public BonusFreeServicesItemViewHolder.Actions mListener;
    public List<BonusFreeServices> mServices;

    public BonusFreeServicesAdapter(LayoutInflater layoutInflater, BonusFreeServicesItemViewHolder.Actions listener) {
        mLayoutInflater = layoutInflater;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Rounds size/2 to the nearest int, which for ITEMS_ON_PAGE 2 acts as a ceiling: 5
        // services give 2.5, rounded to 3 rows, and 1 service gives 0.5, rounded to 1 row.
        int result = 0;
        if(mServices != null){
            // one page holds ITEMS_ON_PAGE services
            result = (int) (Math.round((double) mServices.size() * 1d / (double)ITEMS_ON_PAGE));
        }
        return result;
    }

    public void setData(List<BonusFreeServices> services){
        mServices = services;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BonusFreeServicesViewHolder holder, int position) {
        // For row 2 of 5 services, offset 4 takes index 4, and index 5 is past the end, so that
        // slot is null; the holder always receives exactly ITEMS_ON_PAGE entries.
        int offset = position * ITEMS_ON_PAGE;
        List<BonusFreeServices> services = new ArrayList<>(ITEMS_ON_PAGE);
        int upBound = mServices.size();
        for (int i = 0; i < ITEMS_ON_PAGE; i++) {
            services.add(offset + i < upBound ? mServices.get(offset + i) : null);
        }

        holder.onBind(mListener, services);
    }

    @NonNull
    @Override
    public BonusFreeServicesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BonusFreeServicesViewHolder(mLayoutInflater, viewGroup, ITEMS_ON_PAGE);
    }
}

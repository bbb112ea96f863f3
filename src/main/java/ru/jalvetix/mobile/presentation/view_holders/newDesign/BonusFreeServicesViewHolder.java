/*
 * Lays out a fixed number of bonus service cells in one horizontal row when the holder is created,
 * then fills them from a list on each bind. The constructor creates one item holder per slot, and
 * onBind gives item i to holder i along with the shared actions callback.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.presentation.view_holders.BonusFreeServicesItemViewHolder;

public class BonusFreeServicesViewHolder extends RecyclerView.ViewHolder {

    public List<BonusFreeServicesItemViewHolder> servicesHolders;

    public BonusFreeServicesViewHolder(LayoutInflater inflater, ViewGroup parent, int itemsCount) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.HORIZONTAL);
        servicesHolders = new ArrayList<>(itemsCount);

        for (int i = 0; i < itemsCount; i++) {
            // The third argument is true for every cell except the last; with itemsCount 3 it is
            // true, true, false.
            BonusFreeServicesItemViewHolder holder = new BonusFreeServicesItemViewHolder(inflater, parent, i != itemsCount - 1);
            // Zero width with weight 1 splits the row evenly between the cells.
            layout.addView(holder.getRootView(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            servicesHolders.add(holder);
        }
    }

    public void onBind(BonusFreeServicesItemViewHolder.Actions actions, List<BonusFreeServices> items) {
        int itemCount = items.size();
        int holdersCount = servicesHolders.size();
        for (int i = 0; i < itemCount; i++) {
            // Items past the number of holders built in the constructor are skipped.
            if (i < holdersCount) {
                servicesHolders.get(i).onBind(items.get(i), actions);
            }
        }
    }
}

/*
 * Lists bonus history entries and lets a single entry be expanded with its loaded detail. setData
 * replaces the list with a copy, addData appends to it, and updateItem attaches detail to the
 * entry with a matching cheque id and refreshes only that row. Binding hands the holder the
 * adapter itself, the click listener and the showFull flag rather than an item.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusDetailHistory;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.BonusHistoryFullViewHolder;

public class BonusHistoryFullAdapter extends RecyclerView.Adapter<BonusHistoryFullViewHolder> {
    public OnAction listener;
    public List<BonusHistoryItem> data;
    public boolean showFull;

    public BonusHistoryFullAdapter(OnAction listener, boolean showFull) {
        this.listener = listener;
        this.showFull = showFull;
    }

    /**
     * Appends to the list created by setData, so setData must have run first.
     */
    public void addData(List<BonusHistoryItem> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public BonusHistoryItem getItem(int i) {
        // Returns null instead of throwing for an index past the end.
        return data != null && data.size() > i ? data.get(i) : null;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, because the default implementation returns 0 for every row.
        return super.getItemViewType(position);
    }

    public void setData(List<BonusHistoryItem> data) {
        // Copies the given items so that later changes to the caller's list don't alter the
        // adapter.
        this.data = new ArrayList<>();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void updateItem(String chequeId, BonusDetailHistory detailHistoryLoaded) {
        // Does nothing for an empty cheque id or an empty list. Only the first entry with that id
        // is updated, and a null detail also collapses that entry.
        if (!TextUtils.isEmpty(chequeId) && data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                BonusHistoryItem item = data.get(i);
                if (!TextUtils.isEmpty(item.getCheque_id()) && item.getCheque_id().equals(chequeId)) {
                    item.setBonusDetailHistory(detailHistoryLoaded);
                    if (detailHistoryLoaded == null) {
                        item.setShowDetail(false);
                    }
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BonusHistoryFullViewHolder holder, int position) {
        holder.onBind(this, listener, showFull);
    }

    @NonNull
    @Override
    public BonusHistoryFullViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bonus_history_full, viewGroup, false);
        return new BonusHistoryFullViewHolder(v);
    }

    /**
     * The cheque id passed here is the same key that updateItem matches on.
     */
    public interface OnAction {
        void onBonusHistoryItemClick(String chequeId);
    }
}

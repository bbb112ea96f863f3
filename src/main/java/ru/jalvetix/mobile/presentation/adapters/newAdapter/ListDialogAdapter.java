/*
 * Shows a list of strings, one item_dialog_list row each, giving every holder its string and the
 * OnActions listener supplied at construction.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ListDialogViewHolder;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogViewHolder> {

    /**
     * Strings to display; null is treated as an empty list.
     */
    public List<String> date;
    public ListDialogViewHolder.OnActions listener;

    public ListDialogAdapter(ListDialogViewHolder.OnActions listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return date != null ? date.size() : 0;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<String> date) {
        this.date = date;
        notifyDataSetChanged();
    }

    @Override
    public ListDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ListDialogViewHolder holder, int position) {
        // Indexes the list directly; positions come from getItemCount, so the list is non-null
        // here.
        holder.onBind(date.get(position), listener);
    }
}

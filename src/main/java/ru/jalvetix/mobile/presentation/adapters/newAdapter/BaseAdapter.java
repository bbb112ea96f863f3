/*
 * Base for single-list RecyclerView adapters: it holds the items, an inflater and a
 * UniversalListener that subclasses hand to their view holders.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.helpers.ViewHelper;

public abstract class BaseAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<O> itemList;
    public LayoutInflater inflater;
    public UniversalListener listener;

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public BaseAdapter() {
        // Without an argument, the inflater comes from ViewHelper.
        inflater = ViewHelper.getInflater();
    }

    /**
     * Returns null rather than throwing when no list is set or the index is past the end.
     */
    public O getItem(int i) {
        if (itemList != null && itemList.size() > i) {
            return itemList.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    public void setListener(UniversalListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list reference and sends no change notification.
     */
    public void setItems(List<O> items) {
        itemList = items;
    }
}

/*
 * Wraps an inflated padding item that has no fields and no binding; createView is static so the
 * view exists before the super constructor needs it.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class PaddingViewHolder extends RecyclerView.ViewHolder {

    public PaddingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent));
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent){
        return inflater.inflate(R.layout.item_padding, parent, false);
    }

}

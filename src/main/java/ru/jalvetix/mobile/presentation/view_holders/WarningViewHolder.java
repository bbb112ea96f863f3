/*
 * Shows one warning message in a row: the constructor inflates the warning item and finds its text
 * view, and bind writes the given string into it unchanged.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class WarningViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public WarningViewHolder(LayoutInflater inflater, ViewGroup parent){
        super(createView(inflater, parent));
        this.textView = itemView.findViewById(R.id.text);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent){
        View v = inflater.inflate(R.layout.item_warning, parent, false);

        return v;
    }

    /**
     * Takes an already resolved string, so a caller holding a string resource id has to look it up
     * first.
     */
    public void bind(String warning){
        this.textView.setText(warning);
    }
}

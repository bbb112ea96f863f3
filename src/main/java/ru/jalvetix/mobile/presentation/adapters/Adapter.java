/*
 * Shows a list of strings in a spinner-style widget: getView and getDropDownView both go through
 * createView, which inflates the row layout only when no view is recycled and keeps its TextView
 * in a TextHolder tag. Drop-down rows also get a white background.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;

/**
 * Адаптер для списка строк
 *
 */
public class Adapter extends ArrayAdapter<String> {

    public ArrayList<String> list;
    public LayoutInflater inflater;
    public int resource;

    public Adapter(Context context, int resource, ArrayList<String> list) {
        super(context, resource, list);
        // The context is cast to Activity to get its layout inflater, so passing any other kind of
        // Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        this.list = list;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = createView(position, convertView, parent);
        // Only drop-down rows get this background; the closed view from getView keeps the layout's
        // own.
        view.setBackgroundResource(R.color.white);
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public View createView(int position, View convertView, ViewGroup parent){
        TextHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // attached as the tag; a reused view already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new TextHolder(convertView);
            convertView.setTag(holder);
        }
        else holder = (TextHolder) convertView.getTag();
        holder.text.setText(getItem(position));
        return convertView;
    }

    public class TextHolder {
        public final TextView text;

        public TextHolder(View view) {
            // The root of the layout resource must itself be a TextView, because the whole
            // inflated view is cast to it.
            this.text = (TextView) view;
        }
    }

}

/*
 * Feeds a Spinner from a string list whose extra last entry is a hint. init appends the hint text
 * to the caller's list and sets COUNT one lower than the new size, so getCount excludes the hint
 * and the dropdown never offers it. getView can still draw the hint when the selection is set to
 * that last index. Rows drawn in the closed spinner use the primary text color, except the hint,
 * which is gray.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;

/**
 * <p>
 * Адаптер спиннера с подсказкой: текст подсказки добавляется последним элементом списка
 * и не входит в getCount(). <br/>
 * </p>
 */
public class SpinnerWithPromtAdapter extends ArrayAdapter<String> {
    public ArrayList<String> list;

    public LayoutInflater inflater;
    public int COUNT;
    public int colorGray;
    public int colorPrimary;

    public SpinnerWithPromtAdapter(Context context, int layout, int textViewResourceId, ArrayList<String> list) {
        super(context, layout, list);
        init(context, layout, textViewResourceId, list);
    }

    public SpinnerWithPromtAdapter(Context context, int layout, ArrayList<String> list) {
        super(context, layout, list);
        // Without a hint resource argument, R.string.select_events supplies the hint text.
        init(context, layout, R.string.select_events, list);
    }

    /**
     * The context must be an Activity, since its layout inflater is obtained by a cast.
     * textViewResourceId is read as a string resource, and its text becomes the hint. The list is
     * changed in place: given three strings, the hint lands at index 3 and COUNT becomes 3.
     */
    public void init(Context context, int layout, int textViewResourceId, ArrayList<String> list) {
        inflater = ((Activity) context).getLayoutInflater();
        this.list = list;
        colorGray = getContext().getResources().getColor(R.color.grey);
        colorPrimary = getContext().getResources().getColor(R.color.text_primary);
        this.list.add(getContext().getResources().getString(textViewResourceId));

        // Excludes the appended hint from getCount.
        COUNT = list.size() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.first_item_in_spinner, parent, false);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        holder.text.setText(getItem(position));
        // Only the position equal to COUNT, which is the hint, is drawn gray.
        if (!(position == COUNT)) {
            holder.text.setTextColor(colorPrimary);
        } else {
            holder.text.setTextColor(colorGray);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use the text_medium layout and are given no text color here.
        return generationViewItem(position, convertView, parent, R.layout.text_medium);
    }

    public View generationViewItem(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        ItemHolder holder;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        holder.text.setText(getItem(position));

        return view;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    /**
     * Cached in the row's tag for reuse; the inflated row view must itself be a TextView.
     */
    public class ItemHolder {
        public final TextView text;

        public ItemHolder(View view) {
            this.text = (TextView) view;
        }


    }
}

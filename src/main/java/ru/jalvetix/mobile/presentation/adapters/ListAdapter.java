/*
 * Single-choice list of ObjectForAdapterFilter rows with a text filter. objects holds the full
 * ordered list, shown holds the filtered subset that RecyclerView displays, and checkedId marks
 * the selected row by id. checkCity moves the chosen entry to the top and re-runs the current
 * filter, and filter rebuilds shown and redraws. A row tap updates checkedId, redraws, and calls
 * the subclass's confirmEventClick through sendCityToServer.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;

abstract public class ListAdapter<T> extends RecyclerView.Adapter<ListAdapter.CityHolder> {
    public LayoutInflater inflater;
    public ArrayList<ObjectForAdapterFilter> objects;
    public ArrayList<ObjectForAdapterFilter> shown;
    public T checkedId = null;
    public String filter = "";

    public static class CityHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public CityHolder(View view, ImageView imageView, TextView textView) {
            super(view);
            this.imageView = imageView;
            this.textView = textView;
        }

        public void setCityChecked(Boolean cityChecked) {
            this.imageView.setVisibility(cityChecked ? View.VISIBLE : View.GONE);
        }
    }

    public ListAdapter(Context context, ArrayList<ObjectForAdapterFilter> objects) {
        this.objects = objects;
        // This is a shallow copy, so shown is a separate list holding the same elements. Later
        // reordering of objects does not reach shown until filter runs.
        shown = (ArrayList)objects.clone();
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * If several entries share the id, the last match is the one moved to the top. An unknown id
     * leaves the order unchanged but is still stored as checked.
     */
    public void checkCity(T cityId) {
        int position = -1;
        for (int i = 0; i < objects.size(); ++i) {
            if (objects.get(i).getId().equals(cityId)) {
                position = i;
            }
        }

        if (position != -1) {
                ObjectForAdapterFilter element = objects.get(position);
                objects.remove(position);
                objects.add(0, element);
        }

        setCheckedId(cityId);
        // Re-applying the stored filter rebuilds shown from the reordered objects and triggers the
        // redraw.
        filter(filter);
    }

    public void filter(String filter) {
        this.filter = filter;
        shown = new ArrayList<>();
        // The match is a case-insensitive substring test, so with filter "mo" a name "Moscow" is
        // kept.
        String lowerCase = filter.toLowerCase();
        for (ObjectForAdapterFilter object: objects) {
            if (object.getName().toLowerCase().contains(lowerCase)) {
                shown.add(object);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city, parent, false);

        ImageView cityCheckedImage = view.findViewById(R.id.city_checked);
        TextView cityNameText = view.findViewById(R.id.city_name);
        return new CityHolder(view, cityCheckedImage, cityNameText);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        ObjectForAdapterFilter object = shown.get(position);

        holder.textView.setText(object.getName());
        // Each row compares its own id against checkedId with equals, so the check mark follows
        // the id even after filtering or reordering.
        holder.setCityChecked(object.getId().equals(checkedId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedId = (T) object.getId();
                // A full redraw is needed to clear the check mark from the previously selected
                // row.
                notifyDataSetChanged();
                sendCityToServer();
            }
        });
    }

    public void sendCityToServer() {
        confirmEventClick();
    }

    abstract public void confirmEventClick();

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public void setCheckedId(T checkedId) {
        this.checkedId = checkedId;
    }
}

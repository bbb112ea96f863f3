/*
 * Abstract row for one service category. The constructor inflates the category item and finds its
 * label and icon. bind fills them and turns a tap into onServiceCategoryClick, which each subclass
 * defines. The icon is a drawable resource id passed in by the caller, not taken from the
 * category.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;

public abstract class ServiceCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public ImageView icon;

    public ServiceCategoryViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent));
        this.text = itemView.findViewById(R.id.text);
        this.icon = itemView.findViewById(R.id.icon);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent){
        return inflater.inflate(R.layout.item_service_category, parent, false);
    }

    /**
     * category and position are captured as finals in the click listener, so the callback gets the
     * values from this holder's most recent bind.
     */
    public void bind(final ServiceCategory category, final int position, final int resid){
        text.setText(category.getName());

        icon.setImageResource(resid);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onServiceCategoryClick(category, position);
            }
        });
    }

    public abstract void onServiceCategoryClick(ServiceCategory category, int position);

}

package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.helpers.ActivityHelper;

/**
 * Row showing the chosen car body. A tap opens the body list with the current one checked, and
 * the choice comes back to the activity with request code 2002.
 */
public class BodyTypeSelectViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView name;

    public BodyTypeSelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_car_select, parent, false));
        title = itemView.findViewById(R.id.title);
        name = itemView.findViewById(R.id.name);
        title.setText(R.string.title_activity_car_body);
    }

    /**
     * The body id is shown by its name; an unknown id shows nothing.
     */
    public void bind(final Context context, final String bodyType) {
        name.setText(ObjectForAdapterFilter.getCarBodyNameById(bodyType));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.startCarBodyActivity(context, bodyType);
            }
        });
    }
}

/*
 * Caches the views of one news or promotion card for the adapter to fill. The phone icon is only
 * looked up when is_actions is true, so in news holders phone stays null and must be checked
 * before use.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class NewsAndActionsViewHolder extends RecyclerView.ViewHolder {
    public ImageView phone;
    public ImageView photo;
    public TextView title;
    public TextView text;
    public TextView info;
    public TextView textLastItem;
    public View shadow;

    public NewsAndActionsViewHolder(View itemView, boolean is_actions) {
        super(itemView);

        photo = itemView.findViewById(R.id.photo);
        title = itemView.findViewById(R.id.title);
        textLastItem = itemView.findViewById(R.id.text_last_item);
        shadow = itemView.findViewById(R.id.shadow);
        text = itemView.findViewById(R.id.description);
        // info is the view with id phone, while the icon is held in phone.
        info = itemView.findViewById(R.id.phone);

        if (is_actions) {
            phone = itemView.findViewById(R.id.phone_icon);
        }
    }
}

/*
 * Looks up the views of one service book entry once, when the holder is built, and exposes them as
 * public fields. It has no bind method, so the adapter itself sets the date, price, number and
 * year, the header and detail blocks, the timeline circle and line, and the arrow.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class ServiceBookViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public TextView price;
    public TextView number;
    public RelativeLayout header;
    public RelativeLayout detail;
    public View circle;
    public View content;
    public View verticalLine;
    public TextView year;
    public ImageView arrow;


    public ServiceBookViewHolder(View itemView){
        super(itemView);
        date = itemView.findViewById(R.id.date);
        price = itemView.findViewById(R.id.price);
        number = itemView.findViewById(R.id.number);
        detail = itemView.findViewById(R.id.detail);
        header = itemView.findViewById(R.id.header);
        circle = itemView.findViewById(R.id.circle);
        content = itemView.findViewById(R.id.content);
        verticalLine = itemView.findViewById(R.id.vertical_view);
        year = itemView.findViewById(R.id.year);
        arrow = itemView.findViewById(R.id.arrow);
    }
}

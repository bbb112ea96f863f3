/*
 * Abstract row for one service. The constructor inflates the description item, finds its views and
 * strikes through the crossed price once. bind shows either a single price or an original and
 * bonus pair, then sends taps to onServiceClick in the subclass. bind always ends by hiding the
 * choose mark and the arrow block.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public abstract class ServiceViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView text;
    public TextView price;
    public View twoPrices;
    public TextView newPrice;
    public TextView crossedPrice;
    public ImageView choose;
    public View arrowBlock;

    public ServiceViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent));
        this.title = itemView.findViewById(R.id.title);
        this.text = itemView.findViewById(R.id.description);
        this.twoPrices = itemView.findViewById(R.id.two_prices);
        this.newPrice = itemView.findViewById(R.id.new_price);
        this.crossedPrice = itemView.findViewById(R.id.crossed_price);
        // Set once here because bind only changes the text; ORing the flag keeps the existing
        // paint flags.
        this.crossedPrice.setPaintFlags(crossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.price = itemView.findViewById(R.id.price);
        this.choose = itemView.findViewById(R.id.choose);
        this.arrowBlock = itemView.findViewById(R.id.arrow_block);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent){
        return inflater.inflate(R.layout.item_service_descriptions, parent, false);
    }

    public void bind(final ServiceItem item, Bundle savedState, boolean checked, boolean showSelect, final int position){
        // A missing currency becomes an empty string, so the price still formats, just without a
        // unit.
        String currency = item.getCurrency() == null ? "" : item.getCurrency().getShortName();

        title.setText(item.getName());
        text.setText(item.getDescription());
        // An empty or null bonus price selects the single price view. Otherwise the two-price
        // block shows the regular price struck through beside the bonus price, for example 1000
        // crossed out next to 800. Each branch sets both visibilities, so a recycled row never
        // shows both.
        if(TextUtils.isEmpty(item.getBonusPrice())) {
            twoPrices.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            price.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getPrice(), currency));
        } else {
            twoPrices.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            crossedPrice.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getPrice(), currency));
            newPrice.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getBonusPrice(), currency));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onServiceClick(item, position);
            }
        });
        // Hidden on every bind, so a subclass that wants them visible has to show them after
        // calling bind.
        choose.setVisibility(View.GONE);
        arrowBlock.setVisibility(View.GONE);
    }

    public abstract void onServiceClick(ServiceItem item, int position);
}

/*
 * Shows one selectable service row with its name, description and price, and reports clicks on the
 * row or its radio button to an Actions callback. The row counts as selected, with its description
 * shown and the radio checked, only when its id equals the selectedId passed to onBind.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class ServiceItemVH extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView text;
    public View twoPrices;
    public TextView newPrice;
    public TextView crossedPrice;
    public TextView price;
    public RadioButton choose;
    public View descriptionContainer;

    public interface Actions{
        void onServiceItemClick(ServiceItem model);
    }

    public ServiceItemVH(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        text = itemView.findViewById(R.id.description);
        twoPrices = itemView.findViewById(R.id.two_prices);
        newPrice = itemView.findViewById(R.id.new_price);
        crossedPrice = itemView.findViewById(R.id.crossed_price);
        // The strike-through flag is added once because paint flags persist on the view, so the
        // crossed price stays struck through on every bind.
        crossedPrice.setPaintFlags(crossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price = itemView.findViewById(R.id.price);
        choose = itemView.findViewById(R.id.choose);
        descriptionContainer = itemView.findViewById(R.id.description_content);
    }

    public void onBind(final ServiceItem model, final String selectedId, final Actions listener) {
        title.setText(model.getName());
        text.setText(model.getDescription());
        // The raw price is set first and is replaced by the rouble-formatted text whenever the
        // single price is shown.
        price.setText(model.getPrice());

        // There are three cases. No bonus and no price hides both price views. No bonus but a
        // price shows the single price. A bonus shows the old price struck through next to the
        // bonus one. Example: price 1500 with bonus price 1200 gives a crossed 1500 and a new
        // 1200, each formatted through price_with_rub.
        if ( TextUtils.isEmpty(model.getBonusPrice())){
            if (TextUtils.isEmpty(model.getPrice())){
                price.setVisibility(View.GONE);
                twoPrices.setVisibility(View.GONE);
            } else {
                twoPrices.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                // добавляем символ - рубль
                price.setText(String.format(ResourceHelper.getStringFromRes(R.string.price_with_rub), model.getPrice()));
            }

        } else {
            twoPrices.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            // если стоимость не еденая то ставим ее
            crossedPrice.setText(String.format(ResourceHelper.getStringFromRes(R.string.price_with_rub), model.getPrice()));
            newPrice.setText(String.format(ResourceHelper.getStringFromRes(R.string.price_with_rub), model.getBonusPrice()));
        }

        // getId() must not be null. A null selectedId matches nothing, so the row binds collapsed
        // and unchecked.
        boolean expanded = model.getId().equals(selectedId);
        descriptionContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        choose.setChecked(expanded);
        // The selection is shown only from selectedId in onBind, so after a click the display
        // changes once the rows are bound again with the new id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onServiceItemClick(model);
                }
            }
        });

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onServiceItemClick(model);
                }
            }
        });
    }
}

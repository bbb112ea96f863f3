/*
 * Renders one chosen service in the reservation summary: group name, description, price display
 * and a delete button. Pricing follows three cases: hidden, a single price, or an old price
 * crossed out beside a bonus price. The service's clickable flag controls whether the delete
 * button shows and whether taps reach the listener.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ReservationServiceItem;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class ReservationServiceItemViewHolder extends RecyclerView.ViewHolder {

    public TextView header;
    public TextView subHeader;
    public ImageView delete;
    public TextView price;
    public TextView newPrice;
    public TextView crossedPrice;
    public View twoPrices;

    public ReservationServiceItemViewHolder(android.view.View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.tv_service_item_header);
        subHeader = itemView.findViewById(R.id.tv_service_item_subheader);
        delete = itemView.findViewById(R.id.delete);
        twoPrices = itemView.findViewById(R.id.two_prices);
        newPrice = itemView.findViewById(R.id.new_price);
        crossedPrice = itemView.findViewById(R.id.crossed_price);
        // ORs in strike-through once per holder, keeping any existing paint flags.
        crossedPrice.setPaintFlags(crossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price = itemView.findViewById(R.id.price);
    }

    public void bind(final OnServiceClickListener clickListener, final ReservationServiceItem item) {
        header.setText(item.getServiceDTO().getNameGroup());
        subHeader.setText(item.getServiceDTO().getDescription());

        // Despite its name, a true value hides all prices. That happens for gift or free services,
        // or when the service id is "other" or "repair", compared ignoring case.
        boolean isToShowPriceView = item.getServiceDTO().isGift() || item.getServiceDTO().isFree()
                || "other".equalsIgnoreCase(item.getServiceDTO().getServiceId())
                || "repair".equalsIgnoreCase(item.getServiceDTO().getServiceId());

        // Both price views must be hidden here, because a recycled row may still show either one
        // from an earlier bind.
        if (isToShowPriceView) {
            price.setVisibility(View.GONE);
            twoPrices.setVisibility(View.GONE);
        } else {
            String priceString;
            Currency startCurrency = item.getServiceDTO().getCurrency();
            // A null currency becomes an empty string, so the price appears without a currency
            // suffix.
            String currency = startCurrency == null ? "" : startCurrency.getShortName();

            // A null or empty bonus price shows only the regular price; otherwise the regular
            // price is struck through and the bonus price shown beside it.
            if (TextUtils.isEmpty(item.getServiceDTO().getBonusPrice())) {
                twoPrices.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getServiceDTO().getPrice(), currency);
                price.setText(priceString);
            } else {
                twoPrices.setVisibility(View.VISIBLE);
                price.setVisibility(View.GONE);
                priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getServiceDTO().getPrice(), currency);
                crossedPrice.setText(priceString);
                priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getServiceDTO().getBonusPrice(), currency);
                newPrice.setText(priceString);
            }
        }

        // Read once and captured by both listeners, so taps use the flag from the latest bind.
        final boolean clickable = item.getServiceDTO().isClickable();

        // Non-clickable items hide the delete button entirely.
        delete.setVisibility(clickable ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clickable check stays in the handler as well as the visibility rule; a null
                // listener makes taps do nothing.
                if (clickable && clickListener != null) {
                    clickListener.onDeleteServiceClick(item.getServiceDTO().getServiceId());
                }
            }
        });

        // A tap on the whole row reports the same service id as the delete button, but through the
        // item-click callback.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable && clickListener != null) {
                    clickListener.onServiceItemClick(item.getServiceDTO().getServiceId());
                }
            }
        });
    }

    public interface OnServiceClickListener {
        void onDeleteServiceClick(String serviceId);
        void onServiceItemClick(String serviceId);
    }
}

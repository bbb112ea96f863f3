/*
 * Shows the order total and, when there is a discount, the discounted amount, both formatted with
 * the entity's currency short name.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ReservationTotal;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class ReservationTotalViewHolder extends RecyclerView.ViewHolder {

    public TextView sumTotal;
    public TextView sumDiscount;

    public ReservationTotalViewHolder(View itemView) {
        super(itemView);
        sumTotal = itemView.findViewById(R.id.sum_total);
        sumDiscount = itemView.findViewById(R.id.with_discount);
    }

    public void bind(ReservationTotal item) {
        String currency = item.getCurrencyShortName();
        // Shown only when the discount is above zero. The text is still set for zero, so a
        // discount of 0 formats a hidden line, while 150 would show "150" with the currency.
        sumDiscount.setVisibility(item.getSumDiscount() > 0 ? View.VISIBLE : View.GONE);
        sumDiscount.setText(ResourceHelper.getStringFromRes(R.string.with_discount_sum_currency, String.valueOf(item.getSumDiscount()), currency));
        sumTotal.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, String.valueOf(item.getSumTotal()), currency));
    }
}

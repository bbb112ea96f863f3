/*
 * Renders one recommended service with its name and either a single price or a struck-through old
 * price beside a bonus price. Clicking the row logs an analytics event and hands the service
 * intent to the listener. Paint flags and the analytics helper are set once per holder, while
 * text, visibility and the click handler are reset on each bind.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ReservationRecommendation;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class ReservationRecommendationViewHolder extends RecyclerView.ViewHolder{

    /**
     * Taken from the app once in the constructor and shared by every click on this holder.
     */
    public AnalyticsEventsInterface yandexAnalytics;
    public View discountView;
    public TextView name;
    public TextView newPrice;
    public TextView crossedPrice;
    public TextView price;
    public View twoPrices;

    public ReservationRecommendationViewHolder(View itemView) {
        super(itemView);
        this.yandexAnalytics = FitApp.getAnalyticsHelper();

        name = itemView.findViewById(R.id.tv_car_diagnosis);
        twoPrices = itemView.findViewById(R.id.two_prices);
        newPrice = itemView.findViewById(R.id.new_price);
        crossedPrice = itemView.findViewById(R.id.crossed_price);
        // ORs in the strike-through flag, which keeps the existing paint flags. Doing it once here
        // means rebinding never needs to repeat it.
        crossedPrice.setPaintFlags(crossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price = itemView.findViewById(R.id.price);
        discountView = itemView.findViewById(R.id.discount_layout);
    }

    public interface OnRecomendationClickListener {
        void onAddRecomendationClick(Intent intent);
    }

    public void onBind(OnRecomendationClickListener listener, final ReservationRecommendation reservationRecommendation){
        // The discount block is hidden on every bind; nothing here makes it visible again.
        discountView.setVisibility(View.GONE);

        Currency startCurrency = reservationRecommendation.getService().getCurrency();
        // A missing currency becomes an empty string, so the formatted price then carries no
        // currency suffix.
        String currency = startCurrency == null ? "" : startCurrency.getShortName();
        String priceString;
        // TextUtils.isEmpty treats null and "" alike. Either one gives the single-price layout.
        // Any other bonus price shows the regular price crossed out and the bonus price beside it.
        if (TextUtils.isEmpty(reservationRecommendation.getService().getBonusPrice())) {
            twoPrices.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, reservationRecommendation.getService().getPrice(), currency);
            price.setText(priceString);
        } else {
            twoPrices.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, reservationRecommendation.getService().getPrice(), currency);
            crossedPrice.setText(priceString);
            priceString = ResourceHelper.getStringFromRes(R.string.price_with_currency, reservationRecommendation.getService().getBonusPrice(), currency);
            newPrice.setText(priceString);
        }

        name.setText(reservationRecommendation.getService().getName());

        // The handler is replaced on each bind. With a null listener a click does nothing and no
        // event is logged.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The event is logged before the intent is handed over, so it is recorded even
                    // if the listener fails.
                    yandexAnalytics.onEventWithParameters(AnalyticsEvents.add_recommend_service, OrderInitHelper.getEventOrderSingleParam("common"));
                    listener.onAddRecomendationClick(reservationRecommendation.getServiceIntent());
                }
            }
        });
    }
}

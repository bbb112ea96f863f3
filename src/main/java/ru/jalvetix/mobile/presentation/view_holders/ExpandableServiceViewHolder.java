/*
 * Abstract row in a selectable list of services. bind shows the name, description and price, and
 * it expands the row and checks its radio button when its position matches the adapter's selected
 * index. Taps on the row or on the radio button both go to check, which each subclass implements
 * to change the selection through the adapter.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.ServicesAdapter;

public abstract class ExpandableServiceViewHolder extends RecyclerView.ViewHolder {
	public TextView title;
	public TextView text;
	public TextView price;
	public View twoPrices;
	public TextView newPrice;
	public TextView crossedPrice;
	public View descriptionContainer;

    public RadioButton choose;

    public ExpandableServiceViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(createView(layoutInflater, parent));

        title = itemView.findViewById(R.id.title);
        text = itemView.findViewById(R.id.description);

        twoPrices = itemView.findViewById(R.id.two_prices);
        newPrice = itemView.findViewById(R.id.new_price);
        crossedPrice = itemView.findViewById(R.id.crossed_price);
        // The strike-through flag is added once here, so the crossed price keeps it on every bind.
        crossedPrice.setPaintFlags(crossedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price = itemView.findViewById(R.id.price);

        choose = itemView.findViewById(R.id.choose);
        descriptionContainer = itemView.findViewById(R.id.description_content);
    }

    public void bind(ServiceItem item, final ServicesAdapter adapter, final int position) {
        title.setText(item.getName());
        text.setText(item.getDescription());
        price.setText(item.getPrice());

        Currency currency = item.getCurrency();
        // A missing currency gives an empty suffix, so the price is formatted without one.
        String shortName = currency == null ? "" : currency.getShortName();

        // With no bonus price, only the single price is shown. Otherwise the regular price is
        // struck through and the bonus price appears beside it, both formatted with the currency
        // short name.
        if (TextUtils.isEmpty(item.getBonusPrice())) {
            twoPrices.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            price.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getPrice(), shortName));
        } else {
            twoPrices.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            crossedPrice.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getPrice(), shortName));
            newPrice.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, item.getBonusPrice(), shortName));
        }

		// Only the row whose position equals getSelectedServiceIndex() is expanded and checked;
		// every other row collapses and is unchecked.
		boolean isSelect = position == adapter.getSelectedServiceIndex();
		descriptionContainer.setVisibility(isSelect ? View.VISIBLE : View.GONE);
		choose.setChecked(isSelect);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				check(adapter, position);
			}
		});
		choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				check(adapter, position);
			}
		});
	}

	/**
	 * Called with the adapter and the bound position on either tap; the subclass decides how the
	 * selection changes.
	 */
	public abstract void check(ServicesAdapter adapter, int position);

    public static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.item_expandable_service, parent, false);
    }
}

/*
 * Binds one reservation (a Service) to a slider card: it picks the gift or discount badge, fills
 * in the name, address and a reformatted date, underlines the route label, and wires up to three
 * click handlers. Each handler packs its arguments into a Bundle keyed by "action_type" and passes
 * it to UniversalListener.onSmthHappened with the same first argument, 1, so the receiver must
 * read the bundle to tell cancel, call and map apart. The call and map controls are shown only
 * when the reservation has a non-empty auto service id.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.Date;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;

public class ReservationSliderVH extends RecyclerView.ViewHolder {

    public TextView serviceName;
    public TextView address;
    public TextView pathToService;
    public TextView dateAndTime;
    public View viewCall;
    public View cancelReservation;
    public LinearLayout giftLabel;
    public LinearLayout discountLabel;

    /**
     * Views are looked up once here and every later onBind reuses them, so each bind must set
     * every visible state again.
     */
    public ReservationSliderVH(View itemView) {
        super(itemView);

        address = itemView.findViewById(R.id.address);
        pathToService = itemView.findViewById(R.id.path_to_service);
        serviceName = itemView.findViewById(R.id.service);
        dateAndTime = itemView.findViewById(R.id.date_and_time);
        viewCall = itemView.findViewById(R.id.service_call);
        cancelReservation = itemView.findViewById(R.id.cancel_service);
        giftLabel  = itemView.findViewById(R.id.gift_label_reservation_main);
        discountLabel = itemView.findViewById(R.id.discount_label_reservation_main);
    }

    public void onBind(final UniversalListener listener, final Service model) {
        // A null model returns before touching any view, so the card keeps whatever the previous
        // bind put there.
        if (model == null)
            return;

        // A gift wins over a discount: with a gift the discount badge is hidden even when
        // isDiscount() is true.
        if (model.getGift() != null) {
            giftLabel.setVisibility(View.VISIBLE);
            discountLabel.setVisibility(View.GONE);
        } else {
            giftLabel.setVisibility(View.GONE);
            discountLabel.setVisibility(model.isDiscount() ? View.VISIBLE : View.GONE);
        }

        serviceName.setText(model.getNameService());
        address.setText(model.getAddress());
        try {
            // The stored date is parsed with dateFormat and printed with formatService, and the
            // time goes in unchanged as the second argument of the date_and_time string. On a
            // parse failure the text is cleared so a recycled card shows no stale date.
            Date date = DateTimeHelper.dateFormat.parse(model.getDate());
            dateAndTime.setText(String.format(itemView.getResources().getString(R.string.date_and_time), DateTimeHelper.formatService.format(date), model.getTime()));
        } catch (ParseException e) {
            dateAndTime.setText(null);
            e.printStackTrace();
        }
        // The underline covers whatever text the label holds now, from the layout or an earlier
        // bind, so the same characters are wrapped again on each bind.
        String requiredText = pathToService.getText().toString();
        SpannableString spellSpannable = new SpannableString(requiredText);
        spellSpannable.setSpan(new UnderlineSpan(), 0, requiredText.length(), 0);
        pathToService.setText(spellSpannable);
        cancelReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // action type 1: cancel the reservation
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_type", 1);
                    bundle.putString("server_id", model.getServerReservationId());
                    bundle.putString("external_date", model.getExternalDate());
                    bundle.putString("mileage", model.getMileage());
                    bundle.putLong("reservation_id", model.getReservationId());
                    listener.onSmthHappened(1, bundle);
                }
            }
        });

        // getIdAutoService() must not be null here. With an empty id, both the route label and the
        // call control are hidden and get no new listeners in this bind.
        if(model.getIdAutoService().isEmpty()) {
            pathToService.setVisibility(View.GONE);
            viewCall.setVisibility(View.GONE);
        } else {
            pathToService.setVisibility(View.VISIBLE);
            viewCall.setVisibility(View.VISIBLE);
            viewCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // action type 0: call the service
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 0);
                        bundle.putString("reservation_phone_number", model.getPhone());
                        listener.onSmthHappened(1, bundle);
                    }
                }
            });

            pathToService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // action type 2: show the service on the map
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 2);
                        bundle.putFloat("lat", model.getLatitude());
                        bundle.putFloat("lng", model.getLongitude());
                        listener.onSmthHappened(1, bundle);
                    }
                }
            });
        }

    }

}

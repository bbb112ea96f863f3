/*
 * Shows one car card in a slider, with photo, name, mileage and VIN, and reports taps to a shared
 * listener under code 0. Because the holder is reused, each bind first cancels any queued or
 * running photo load and resets the placeholder, then posts a fresh load for the car's image.
 * pendingLoad is the only state kept between binds.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;

public class CarSliderItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView photo;
    public TextView carMark;
    public TextView carMilleage;
    public TextView vinNumber;
    public View carInfo;
    public ImageView icon;
    /**
     * A load posted to the photo view that has not run yet; it is null once it runs or is
     * cancelled.
     */
    private Runnable pendingLoad;

    public CarSliderItemViewHolder(View itemView) {
        super(itemView);

        photo = itemView.findViewById(R.id.photo);
        carMark = itemView.findViewById(R.id.carMarkTextView);
        carMilleage = itemView.findViewById(R.id.mileage);
        vinNumber = itemView.findViewById(R.id.vinNumber);
        carInfo = itemView.findViewById(R.id.cars_info);
        icon = itemView.findViewById(R.id.check);
    }

    public void onBind(final UniversalListener listener, final Car car) {
        carInfo.setVisibility(car != null ? View.VISIBLE : View.GONE);
        // Dropping the queued load and the Picasso request keeps the previous car's photo from
        // landing in this reused view.
        if (pendingLoad != null) {
            photo.removeCallbacks(pendingLoad);
            pendingLoad = null;
        }
        Picasso.get().cancelRequest(photo);
        photo.setImageResource(R.drawable.img_garage);
        if (car != null) {
            if (car.getImage() != null && !car.getImage().isEmpty()) {
                // The runnable clears pendingLoad first, so a later bind does not try to remove a
                // load that has already started.
                pendingLoad = new Runnable() {
                    @Override
                    public void run() {
                        pendingLoad = null;
                        Picasso.get().load(car.getImage()).placeholder(R.drawable.img_garage).error(R.drawable.img_garage).fit().centerCrop().into(photo);
                    }
                };
                // Posting moves the Picasso call to a later main-thread message instead of running
                // it during the bind.
                photo.post(pendingLoad);
            }
            carMark.setText(CarsHelper.getCarText(car));
            carMilleage.setText(String.format(ResourceHelper.getStringFromRes(R.string.milleage_km), String.valueOf(car.getCalculated_mileage())));
            vinNumber.setText(car.getVin_number());

            if (icon != null) {
                // A tap on the check icon sends action_type 2 with the car id.
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("action_type", 2);
                            bundle.putLong("car_id", car.getId());

                            listener.onSmthHappened(0, bundle);
                        }
                    }
                });
            }
        } else {
            photo.setImageResource(R.drawable.img_garage);
        }
        // A tap on the card sends action_type 1 and adds the VIN only when a car is bound; for a
        // null car the bundle holds just the action type.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_type", 1);

                    if (car != null) {
                        bundle.putString("car_vin_number", car.getVin_number());
                    }

                    listener.onSmthHappened(0, bundle);
                }
            }
        });

    }

}

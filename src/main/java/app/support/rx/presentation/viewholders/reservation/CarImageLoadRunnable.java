/*
 * A Runnable that uses Picasso to load the car's image into the holder's photo view, fitted and
 * center-cropped, with img_garage shown while loading and after a failed load.
 */
package app.support.rx.presentation.viewholders.reservation;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationCarItemViewHolder;

public class CarImageLoadRunnable implements Runnable {
    public final Car car;
    public final ReservationCarItemViewHolder holder;

    public CarImageLoadRunnable(RecyclerView.Adapter<ReservationCarItemViewHolder> inner, Car car, ReservationCarItemViewHolder holder) {
        this.car = car;
        this.holder = holder;
    }

    @Override
    public void run() {
        // fit() waits until the view is laid out, so the crop matches its bounds.
        Picasso.get().load(car.getImage()).placeholder(R.drawable.img_garage).error(R.drawable.img_garage).fit().centerCrop().into(holder.photo);
    }
}

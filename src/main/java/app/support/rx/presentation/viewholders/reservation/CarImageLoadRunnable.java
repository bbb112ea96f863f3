package app.support.rx.presentation.viewholders.reservation;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationCarItemViewHolder;

/**
 * Loads the car's image into the holder's photo view when run.
 */
public class CarImageLoadRunnable implements Runnable {
    public final Car car;
    public final ReservationCarItemViewHolder holder;

    public CarImageLoadRunnable(RecyclerView.Adapter<ReservationCarItemViewHolder> inner, Car car, ReservationCarItemViewHolder reservationCarItemViewHolder) {
        this.car = car;
        holder = reservationCarItemViewHolder;
    }

    @Override
    public void run() {
        Picasso picasso = Picasso.get();
        String str = car.getImage();
        // img_garage shows while loading and on failure. fit() waits for the view's size,
        // centerCrop fills it. Picasso requires into() on the main thread.
        picasso.load(str).placeholder(R.drawable.img_garage).error(R.drawable.img_garage).fit().centerCrop().into(holder.photo);
    }
}

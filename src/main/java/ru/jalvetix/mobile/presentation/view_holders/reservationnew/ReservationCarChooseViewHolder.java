/*
 * Shows a horizontal pager of cars inside one row and marks the car whose VIN matches the chosen
 * one. bind detaches the page listener, resets the checked position, builds a fresh adapter over
 * the ReservationCarChoose, and then restores the listener and the caller's page. Binding a card
 * fills in mark, model, year and VIN only when present, queues its image load on the photo view,
 * and records the marked card's position in checkedCardPosition, which the page listener compares
 * with each new page. When the list holds a single car, binding stores that car's VIN as the
 * active one through HawkHelper.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;

import app.util.CommonUtils;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ReservationCarChoose;

import app.support.rx.presentation.viewholders.reservation.CarImageLoadRunnable;

public class ReservationCarChooseViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewPager carsRecyclerView;
    public RecyclerView.Adapter<ReservationCarItemViewHolder> adapter;
    public ReservationCarChoose reservationCarChoose;
    public int checkedCardPosition = RecyclerView.NO_POSITION;
    public OnCarChangeListener onCarChangeListener;
    /**
     * Taken once per holder from FitApp and written to during card binding.
     */
    public HawkHelper hawkHelper;

    public interface OnCarChangeListener {
        void onCarChanged(int position, int adapterPosition, boolean clickedType);
    }

    public ReservationCarChooseViewHolder(View itemView) {
        super(itemView);
        hawkHelper = FitApp.getHawkHelper();
        carsRecyclerView = itemView.findViewById(R.id.recycler_cars);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext(), RecyclerView.HORIZONTAL, false);
        carsRecyclerView.setHasFixedSize(true);
        carsRecyclerView.setLayoutManager(layoutManager);
        carsRecyclerView.addOnPageChangedListener(
                (oldPosition, newPosition) -> {
                    if (onCarChangeListener != null) {
                        // True when the pager settles on a card other than the marked one,
                        // including every page change before the marked card is first bound.
                        boolean checked = newPosition != checkedCardPosition;
                        onCarChangeListener.onCarChanged(newPosition, getAdapterPosition(), checked);
                    }
                }
        );
    }

    private void setAdapter(final ReservationCarChoose chooseCar) {
        this.reservationCarChoose = chooseCar;
        adapter = new RecyclerView.Adapter<ReservationCarItemViewHolder>() {
            @Override
            public int getItemCount() {
                // getItemCount dereferences the stored choice, so bind needs a non-null chooseCar
                // with a non-null car list.
                return reservationCarChoose.getCars().size();
            }

            @Override
            public void onBindViewHolder(ReservationCarItemViewHolder holder, int position) {

                Car item = reservationCarChoose.getCars().get(position);

                String carMarkName = item.getCar_mark_name();
                holder.carMark.setText(carMarkName);
                // Null or empty text hides the line, and the same rule applies to model and VIN
                // below.
                holder.carMark.setVisibility((carMarkName != null && !carMarkName.isEmpty()) ? View.VISIBLE : View.GONE);

                String carModelName = item.getCar_model_name();
                holder.carModel.setText(carModelName);
                holder.carModel.setVisibility((carModelName != null && !carModelName.isEmpty()) ? View.VISIBLE : View.GONE);

                int yearValue = item.getYear();
                // A year of zero or less counts as missing: 0 hides the line, while 2015 shows
                // "2015".
                String year = yearValue > 0 ? String.valueOf(yearValue) : null;
                holder.carYear.setText(year);
                holder.carYear.setVisibility((year != null && !year.isEmpty()) ? View.VISIBLE : View.GONE);

                String vinNumber = item.getVin_number();
                holder.vinNumber.setText(vinNumber);
                holder.vinNumber.setVisibility((vinNumber != null && !vinNumber.isEmpty()) ? View.VISIBLE : View.GONE);

                // A recycled card drops the load queued or running for its previous car.
                holder.photo.removeCallbacks((Runnable) holder.photo.getTag());
                Picasso.get().cancelRequest(holder.photo);
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    // The load is posted to the photo view's queue rather than run inside
                    // onBindViewHolder. It is kept as the view's tag so the next bind of this card
                    // can remove it.
                    Runnable load = new CarImageLoadRunnable(this, item, holder);
                    holder.photo.setTag(load);
                    holder.photo.post(load);
                } else {
                    // Cars without an image show the img_garage drawable instead.
                    holder.photo.setImageResource(R.drawable.img_garage);
                }

                // a single car becomes the active one
                if (reservationCarChoose.getCars().size() == 1)
                    hawkHelper.setUserActiveVin(reservationCarChoose.getCars().get(0).getVin_number());

                // VINs are compared ignoring case. With no chooseCar or no chosen VIN, no card is
                // checked.
                if (chooseCar != null && chooseCar.getVinNumber() != null && chooseCar.getVinNumber().equalsIgnoreCase(item.getVin_number())) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    checkedCardPosition = position;
                } else
                    holder.checkView.setVisibility(View.GONE);
            }

            @Override
            public ReservationCarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The cast below needs the root of reservation_item_car to be a CardView.
                View view = CommonUtils.inflateView(R.layout.reservation_item_car, parent, false);
                ((CardView) view).setPreventCornerOverlap(false);
                return new ReservationCarItemViewHolder(view);
            }
        };
        carsRecyclerView.setAdapter(adapter);
    }

    public void bind(final OnCarChangeListener onCarChangeListener,
                     final ReservationCarChoose chooseCar, final int currentPosition) {
        // The listener is detached and the checked position reset before the adapter is swapped,
        // so events and positions from the previous cars do not reach the owner.
        this.onCarChangeListener = null;
        checkedCardPosition = RecyclerView.NO_POSITION;
        setAdapter(chooseCar);
        this.onCarChangeListener = onCarChangeListener;
        carsRecyclerView.getLayoutManager().scrollToPosition(currentPosition);
    }

    public RecyclerViewPager getCarsRecyclerView() {
        return carsRecyclerView;
    }

    public RecyclerView.Adapter<ReservationCarItemViewHolder> getAdapter() {
        return adapter;
    }

    public ReservationCarChoose getReservationCarChoose() {
        return reservationCarChoose;
    }

    /**
     * Loads the uri into the view scaled, center-cropped and rounded with btn_radius, showing
     * img_card while loading and on error.
     */
    private void setTransformNew(Uri uri, ImageView imageView) {
        Picasso.get()
                .load(uri)
                .error(R.drawable.img_card)
                .fit().placeholder(R.drawable.img_card).centerCrop()
                .transform(new RoundedCornersTransformation(FitApp.getContext().getResources().getDimensionPixelSize(R.dimen.btn_radius), 0))
                .into(imageView);
    }
}

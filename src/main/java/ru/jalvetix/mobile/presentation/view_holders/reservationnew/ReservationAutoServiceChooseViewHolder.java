/*
 * Shows a horizontal pager of auto service cards inside one row and marks the card whose id
 * matches currentId. bind stores the list and id, resets the checked position, builds a fresh
 * adapter, scrolls to the caller's page and posts a full rebind. checkedCardPosition is shared by
 * the two listeners: card binding records where the matched card is, and the page listener
 * compares each new page with it to tell the owner whether the user moved off the marked service.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;

import app.util.CommonUtils;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.AutoService;

public class ReservationAutoServiceChooseViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewPager autoserviceRecyclerView;
    public RecyclerView.Adapter<ReservationAutoServiceItemViewHolder> adapter;
    public List<AutoService> itemsList;
    public String currentId;
    /**
     * Stays NO_POSITION until the matching card has been bound at least once, so any page change
     * before that is reported as a changed page.
     */
    public int checkedCardPosition = RecyclerView.NO_POSITION;
    public OnAutoServiceChangeListener onAutoServiceChangeListener;

    public interface OnAutoServiceChangeListener {
        void onAutoServiceChanged(int position, int adapterPosition, boolean clickedType);
    }

    public ReservationAutoServiceChooseViewHolder(View itemView){
        super(itemView);
        autoserviceRecyclerView = itemView.findViewById(R.id.recycler_autoservice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext(), RecyclerView.HORIZONTAL, false);
        autoserviceRecyclerView.setHasFixedSize(true);
        autoserviceRecyclerView.setLayoutManager(layoutManager);
        autoserviceRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Example: with the marked card at 2, paging to 3 reports (3, row position, true),
                // and paging back to 2 reports false.
                if (onAutoServiceChangeListener!=null)
                    onAutoServiceChangeListener.onAutoServiceChanged(newPosition, getAdapterPosition(), checkedCardPosition!=newPosition);
            }
        });
    }

    private void setAdapter(final boolean hasMyLocation) {
        adapter = new RecyclerView.Adapter<ReservationAutoServiceItemViewHolder>() {
            @Override
            public int getItemCount() {
                // A null list gives an empty pager.
                return itemsList != null ? itemsList.size() : 0;
            }

            @Override
            public void onBindViewHolder(ReservationAutoServiceItemViewHolder holder, int position) {
                AutoService item = itemsList.get(position);
                // getMain_image() must not be null. The photo is scaled to the card,
                // center-cropped and rounded using the btn_radius dimension.
                Picasso.get()
                        .load(item.getMain_image().getUrl())
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(FitApp.getContext().getResources().getDimensionPixelSize(R.dimen.btn_radius), 0))
                        .into(holder.photo);
                holder.title.setText(item.getName());
                holder.description.setText(item.getAddress());
                if (hasMyLocation)
                    holder.distance.setText(String.format(Locale.US, "~ %.1f км", item.getDistance()));
                holder.distance.setVisibility(hasMyLocation ? View.VISIBLE : View.GONE);
                // Ids are compared ignoring case. A null currentId matches no card, so no card is
                // checked.
                if (item.getId().equalsIgnoreCase(currentId)) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    checkedCardPosition = position;
                } else
                    holder.checkView.setVisibility(View.GONE);
            }

            @Override
            public ReservationAutoServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The cast below needs the root of reservation_item_auto_service to be a CardView.
                View view = CommonUtils.inflateView(R.layout.reservation_item_auto_service, parent, false);
                ((CardView) view).setPreventCornerOverlap(false);
                return new ReservationAutoServiceItemViewHolder(view);
            }
        };
        autoserviceRecyclerView.setAdapter(adapter);
    }

    public void bind(final OnAutoServiceChangeListener onAutoServiceChangeListener,
                     final List<AutoService> itemsList, final String currentId,
                     final int currentPosition, final boolean hasMyLocation){
        this.itemsList = itemsList;
        this.currentId = currentId;
        // Reset so that a position recorded for the previous list is not compared with pages of
        // the new one.
        this.checkedCardPosition = RecyclerView.NO_POSITION;
        // The listener is detached while the adapter is swapped, so page changes raised during the
        // swap do not reach the owner.
        this.onAutoServiceChangeListener = null;
        setAdapter(hasMyLocation);
        this.onAutoServiceChangeListener = onAutoServiceChangeListener;
        autoserviceRecyclerView.getLayoutManager().scrollToPosition(currentPosition);
        // The pager sizes each card to its own width, which a pager bound for the first time gets
        // only once laid out: the cards are bound again then.
        autoserviceRecyclerView.post(adapter::notifyDataSetChanged);
    }

    public RecyclerViewPager getAutoserviceRecyclerView() {
        return autoserviceRecyclerView;
    }

    public RecyclerView.Adapter<ReservationAutoServiceItemViewHolder> getAdapter() {
        return adapter;
    }

    public List<AutoService> getItemsList() {
        return itemsList;
    }
}

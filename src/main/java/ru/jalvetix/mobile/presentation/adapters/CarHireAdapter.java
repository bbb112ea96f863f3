/*
 * Shows rental cars grouped under collapsible headers. The cars list mixes header objects and
 * CarsHire items, and anything that is not a CarsHire is treated as a header. Binding a header
 * records its position by alias in positionHeader; tapping it looks up the group list stored
 * through setArrays, flips the header state, and either removes that group's cars or inserts them
 * right after the header before redrawing the whole list. Tapping a car forwards its id to the
 * fragment, which must implement ActionItem.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.CarHireHeader;
import ru.jalvetix.mobile.domain.entities.CarsHire;
import ru.jalvetix.mobile.presentation.view_holders.CarHireHeaderHolder;
import ru.jalvetix.mobile.presentation.view_holders.NewsAndActionsViewHolder;

public class CarHireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList cars;
    public final int CAR_HEADER = 0;
    public final int CAR_ITEM = 1;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Corner radius in pixels from the btn_radius dimension, used to round every car photo.
     */
    public int radius;

    /**
     * Maps a header alias to the position where it was last bound; it is refreshed on each bind,
     * so it follows the header as groups above it expand or collapse.
     */
    public HashMap<String, Integer> positionHeader;
    public List carsPremium, carsBusiness, carsStandart;

    public ActionItem actionItem;

    public CarHireAdapter(Context context, Fragment fragment, ArrayList cars) {
        this.cars = cars;
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        radius = context.getResources().getDimensionPixelSize(R.dimen.btn_radius);
        positionHeader = new HashMap<>();
        // The fragment is cast to ActionItem, so a fragment that does not implement it throws
        // ClassCastException here.
        actionItem = (ActionItem) fragment;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = cars.get(position);
        if (item instanceof CarsHire)
            return CAR_ITEM;
        else return CAR_HEADER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CAR_HEADER:
                initViewCarHeader((CarHireHeaderHolder) holder, position);
                break;
            case CAR_ITEM:
                initViewCarItem((NewsAndActionsViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case CAR_HEADER:
                view = inflater.inflate(R.layout.item_car_header, parent, false);
                return (new CarHireHeaderHolder(view));
            case CAR_ITEM:
                view = inflater.inflate(R.layout.item_cars, parent, false);
                // Car rows reuse the news-and-actions holder, created with false as its second
                // argument.
                return (new NewsAndActionsViewHolder(view, false));
        }
        return null;
    }

    private void initViewCarHeader(CarHireHeaderHolder carHeader, int position) {
        final CarHireHeader header = (CarHireHeader) cars.get(position);
        carHeader.icon.setImageResource(header.getIcon());
        carHeader.title.setText(header.getText());
        carHeader.stateIcon(header.isState());
        positionHeader.put(header.getAlias(), position);
        carHeader.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the header's state at click time; addOrRemoveElements looks the header up
                // again by position and stores the inverted state.
                addOrRemoveElements(header.getAlias(), header.isState());
            }
        });
    }

    private void initViewCarItem(NewsAndActionsViewHolder carItem, int position) {
        final CarsHire item = (CarsHire) cars.get(position);
        carItem.title.setText(item.getCar_model());
        carItem.info.setText(item.getPrice());
        Picasso.get()
            .load(item.getPhoto())
            .fit().centerCrop()
            .transform(new RoundedCornersTransformation(radius, 0))
            .into(carItem.photo);
        carItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionItem.eventClickItem(item.getId());
            }
        });
    }

    /**
     * Appends to the end of the list and redraws everything; the new items are not placed under
     * any header.
     */
    public void addElements(ArrayList list) {
        cars.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Stores one group's cars under its alias, and any alias other than premium, business or
     * standart is ignored. These stored lists are what addOrRemoveElements later inserts or
     * removes.
     */
    public void setArrays(List list, String typeCar) {
        switch (typeCar) {
            case "premium":
                carsPremium = list;
                break;
            case "business":
                this.carsBusiness = list;
                break;
            case "standart":
                carsStandart = list;
                break;
        }
    }

    private void addOrRemoveElements(String alias, boolean isState) {
        List list = new ArrayList();
        switch (alias) {
            case "premium":
                list = carsPremium;
                break;
            case "business":
                list = carsBusiness;
                break;
            case "standart":
                list = carsStandart;
                break;
        }
        // Example: if the business header is bound at position 3 with state true, its state
        // becomes false and every business car is removed, matched by equals. With state false,
        // the cars are inserted from position 4, directly below the header.
        int positionH = positionHeader.get(alias);
        final CarHireHeader header = (CarHireHeader) cars.get(positionH);
        header.setState(!isState);
        if (isState) {
            cars.removeAll(list);
        } else {
            cars.addAll(positionH + 1, list);
        }
        notifyDataSetChanged();
    }

    public interface ActionItem {
        void eventClickItem(long id);
    }

}

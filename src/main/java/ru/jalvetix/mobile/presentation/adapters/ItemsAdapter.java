/*
 * Base RecyclerView adapter for a mixed list of plain Object items. getItemViewType picks one of
 * four type constants from each element's runtime class, and RecyclerView hands that constant to
 * onCreateViewHolder, which forwards it with the Activity's inflater to the subclass's
 * createViews. onBindViewHolder then passes the raw element to bindView. The list is read by
 * position in all three steps, so it must match what RecyclerView was last told.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.Data;

public abstract class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MAIN_HEADER = 0;
    public static final int NEWS_AND_ACTIONS = 1;
    public static final int BUTTON_CARD = 2;
    public static final int NEWS_AND_ACTIONS_MAIN = 3;

    public Context context;
    public List<Object> object;

    public LayoutInflater inflater;

    /**
     * The context must be an Activity, because it is cast to obtain the inflater.
     */
    public ItemsAdapter(Context context, List<Object> object) {
        this.context = context;
        this.object = object;
        inflater = ((Activity) context).getLayoutInflater();
    }


    /**
     * Only swaps the list reference and does not notify, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setObjects(ArrayList<Object> object) {
        this.object = object;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViews(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, object.get(position));
    }

    /**
     * Classes are compared exactly, so a subclass of Data maps to NEWS_AND_ACTIONS. A bare new
     * Object() marks the header, and a null entry marks the button card, so bindView can receive
     * null.
     */
    @Override
    public int getItemViewType(int position) {
        if (object.get(position) == null)
            return BUTTON_CARD;
        if (object.get(position).getClass() == Object.class)
            return MAIN_HEADER;
        if (object.get(position).getClass() == Data.class) {
            return NEWS_AND_ACTIONS_MAIN;
        }
        return NEWS_AND_ACTIONS;
    }

    @Override
    public int getItemCount() {
        return object.size();
    }

    public abstract RecyclerView.ViewHolder createViews(LayoutInflater inflater,
                                                        ViewGroup parent,
                                                        int type);

    public abstract void bindView(RecyclerView.ViewHolder holder, Object object);
}

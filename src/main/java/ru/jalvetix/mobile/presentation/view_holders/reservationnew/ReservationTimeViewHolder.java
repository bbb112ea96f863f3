/*
 * Shows the bookable times as a grid and tracks which one the user picked. bind stores the list in
 * a field that the inner adapter reads, then wires taps. A tap reports the time, marks only that
 * entry selected and redraws the grid in the primary color.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.custom.ExpandableGridView;
import ru.jalvetix.mobile.presentation.dialog.TimesDialog;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;

public class ReservationTimeViewHolder extends RecyclerView.ViewHolder {
    public ExpandableGridView gridView;
    /**
     * Shared with TimeAdapter, which reads it for count, items and views; it must be set before
     * the adapter is attached.
     */
    public List<TimesDialog.TimesDialogData> data;
    public ReservationTimeViewHolder(View itemView) {
        super(itemView);

        gridView = itemView.findViewById(R.id.times_grig);
    }

    public void bind(final ReservationTimeViewHolder.OnTimeSelectedListener listener, final List<TimesDialog.TimesDialogData> times, ReservationFragment fragment) {
        // Assigned before the adapter is created and set, because the grid queries the adapter's
        // count from this field.
        data = times;
        final TimeAdapter adapter = new TimeAdapter();
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the tapped entry before the selection flags change, so it sees
                // the entry's previous selected state.
                listener.onTimeSelected(times.get(position));

                // Clears every non-null entry and selects only the tapped one. With four times and
                // a tap on position 2, only index 2 ends selected. Null slots are skipped and keep
                // no flag.
                for (int i = 0; i < times.size(); i++) {
                    if (times.get(i) != null) {
                        times.get(i).setSelected(false);
                        if (i == position) {
                            times.get(i).setSelected(true);
                        }
                    }
                }
                // Redraws the grid so getView reapplies the highlight color from the updated
                // flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter over the enclosing holder's data list; each cell is a single TextView.
     */
    public class TimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(gridView.getContext()).inflate(R.layout.text_medium_reservation, viewGroup, false);
                // The layout's original text colors are kept in the tag on first inflation, so a
                // reused cell can return to them after being highlighted.
                view.setTag(((TextView) view).getTextColors());
            }
            TextView text = (TextView) view;
            // A null entry renders as a blank cell, which still takes up a grid position.
            if (data.get(position) != null) {
                text.setText(data.get(position).getTime());
            } else {
                text.setText("");
            }

            // Only a non-null selected entry gets the primary color; all others restore the saved
            // default colors.
            if (data.get(position) != null && data.get(position).isSelected()) {
                text.setTextColor(ContextCompat.getColor(gridView.getContext(), R.color.fit_primary));
            } else {
                text.setTextColor((ColorStateList) view.getTag());
            }

            return view;
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(TimesDialog.TimesDialogData timeData);
    }
}

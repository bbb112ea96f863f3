/*
 * Holds one reminder row in a RecyclerView: the constructor inflates the row and finds its two
 * text views once, and bind refills them and replaces the click handler each time the holder is
 * reused for another reminder.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.FitHelper;

/**
 * Reminder row: its text and the time left until its date. A tap opens the reminder for editing.
 */
public class AlarmViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public TextView period;

    public AlarmViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_remind, parent, false));
        text = itemView.findViewById(R.id.service);
        period = itemView.findViewById(R.id.period);
    }

    /**
     * The date is parsed with the given format.
     */
    public void bind(final Context context, final Alarm alarm, SimpleDateFormat format) {
        text.setText(alarm.getTextCard());
        // The remaining-time text comes from FitHelper, given the alarm, the date format and the
        // row view.
        period.setText(FitHelper.getAlarmTimeText(alarm, format, itemView));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen by the reminder's id; the context and alarm are captured
                // at bind time, so a later bind replaces them.
                ActivityHelper.startFragmentAlarmEditAndCreate(context, alarm.getAlarm_id());
            }
        });
    }
}

/*
 * Binds one row that may be a recommendation, a date reminder or a mileage reminder, choosing the
 * icon, text and period line by the item's runtime type. Every row reports taps as listener code
 * 3, with action_type 0, 1 or 2 telling the three kinds apart. Each branch sets the period line's
 * visibility itself because holders are reused across kinds.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;
import ru.jalvetix.mobile.presentation.view_holders.MileageAlarmViewHolder;

public class RecommendationAndReminderVH extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView text;
    public TextView period;

    public RecommendationAndReminderVH(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.service);
        period = itemView.findViewById(R.id.period);
        icon = itemView.findViewById(R.id.icon);
    }

    /**
     * Items of any other type leave the row as it was last bound.
     */
    public void onBind(final UniversalListener listener, final Object item) {
        if (item instanceof Recommendation) {
            final Recommendation recommendation = (Recommendation) item;
            icon.setImageResource(R.drawable.ic_recommendations_24dp);
            text.setText(recommendation.getDescription());
            // Recommendations have no period line and send only the action type, with no id.
            period.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 0);
                        listener.onSmthHappened(3, bundle);
                    }
                }
            });

        } else if (item instanceof Alarm) {
            final Alarm alarm = (Alarm) item;
            icon.setImageResource(R.drawable.ic_reminder_24dp);
            text.setText(alarm.getTextCard());
            // The period text comes from FitHelper.getAlarmTimeText, given the formatDTOEng
            // pattern and this row's view.
            period.setText(FitHelper.getAlarmTimeText(alarm, DateTimeHelper.formatDTOEng, itemView));
            period.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 1);
                        // Date reminders put alarm_id as a long, while mileage reminders below put
                        // it as a String, so the receiver must read it according to the action
                        // type.
                        bundle.putLong("alarm_id", alarm.getAlarm_id());
                        listener.onSmthHappened(3, bundle);
                    }
                }
            });
        } else if (item instanceof AlarmMileage) {
            final AlarmMileage alarmMileage = (AlarmMileage) item;
            icon.setImageResource(R.drawable.ic_reminder_24dp);
            // The name is followed by a fixed suffix, and the period line is filled by the static
            // bindPeriodText helper on MileageAlarmViewHolder.
            text.setText(String.format("%s через", alarmMileage.getName()));
            MileageAlarmViewHolder.bindPeriodText(period, alarmMileage, period.getContext());
            period.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 2);
                        bundle.putString("alarm_id", alarmMileage.getId());
                        listener.onSmthHappened(3, bundle);
                    }
                }
            });

        }
    }
}

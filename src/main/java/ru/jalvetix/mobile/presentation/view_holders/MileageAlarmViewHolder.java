/*
 * Binds one mileage reminder row. The constructor inflates the remind item and finds the name and
 * period views. bind writes the name with a fixed suffix, fills the period through bindPeriodText
 * and sends row taps to an optional listener. bindPeriodText is static and takes any TextView, so
 * it needs no holder instance.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.helpers.DateTimeHelper;

public class MileageAlarmViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public TextView period;

    public MileageAlarmViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent));
        text = itemView.findViewById(R.id.service);
        period = itemView.findViewById(R.id.period);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent){
        return inflater.inflate(R.layout.item_remind, parent, false);
    }

    public void bind(final Context context, final AlarmMileage alarm, final OnMileageAlarmClickListener clickListener){
        text.setText(String.format("%s через", alarm.getName()));
        bindPeriodText(period, alarm, context);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener leaves the row clickable but makes taps do nothing.
                if(clickListener != null)
                    clickListener.onMileageAlarmClicked(alarm);
            }
        });
    }

    /**
     * Computes whole days from now to the alarm date, truncating toward zero: 36 hours ahead gives
     * 1 day, 12 hours past gives 0. A date that fails to parse leaves interval at 0, so the row
     * shows 0 days in red. With a null or empty date, nothing is written to the view.
     */
    public static void bindPeriodText(TextView periodText, final AlarmMileage alarm, Context context){
        if(alarm.getDate() != null && !alarm.getDate().isEmpty()){
            long interval = 0;
            try {
                interval = DateTimeHelper.formatDTOEng.parse(alarm.getDate()).getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final int days = (int)(interval / 1000 / 60 / 60 / 24);
            periodText.setText(days + " " + DateTimeHelper.getDays(days));

            // Color depends on the raw interval, not on days, so anything due or overdue is red
            // even when days rounds to 0. Up to 30 days ahead is green, and beyond that the
            // primary text color.
            if((interval ) <= 0){
                periodText.setTextColor(context.getResources().getColor(R.color.red));
            }else if(days <= 30){
                periodText.setTextColor(context.getResources().getColor(R.color.green_new));
            }else if(days > 30){
                periodText.setTextColor(context.getResources().getColor(R.color.text_primary));
            }
        }
    }

    public interface OnMileageAlarmClickListener{
        void onMileageAlarmClicked(AlarmMileage alarm);
    }
}

/*
 * Renders one mixed list of cars, alarms, mileage alarms and padding rows in a RecyclerView.
 * getItemViewType maps each object's class to a type constant, onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder casts both the holder and the object by the same type
 * before binding. The mileage-alarm click listener and the date-only format from DateTimeHelper
 * are stored once and handed to every bind call that needs them.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.Padding;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.presentation.view_holders.AlarmViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.CarViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.MileageAlarmViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.PaddingViewHolder;

/**
 * Адаптер для списка оповещений
 *
 */
public class AlarmsAdapter extends RecyclerView.Adapter {

    // Виды строк
    public static final int TYPE_ALARM = 0; // Обычное оповещение
    public static final int TYPE_MILEAGE_ALARM = 1; // Предварительное оповещение
    public static final int TYPE_CAR = 2; // Автомобиль
    public static final int TYPE_PADDING = 3; // Отступ

    public List<Object> objects; // Список автомобилей, оповещений и предварительных оповещений

    public Context context;
    public LayoutInflater inflater;

    public SimpleDateFormat formatDatabase;

    public MileageAlarmViewHolder.OnMileageAlarmClickListener onMileageAlarmClickListener;

    public AlarmsAdapter(Context context, List<Object> objects, MileageAlarmViewHolder.OnMileageAlarmClickListener onMileageAlarmClickListener) {
        this.objects = objects;
        this.context = context;
        // The context is cast to Activity to get its inflater, so it must be an Activity.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.onMileageAlarmClickListener = onMileageAlarmClickListener;
        formatDatabase = DateTimeHelper.onlyDateFormat;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = objects.get(position);
        if (object instanceof Alarm) return TYPE_ALARM;
        if (object instanceof AlarmMileage) return TYPE_MILEAGE_ALARM;
        if (object instanceof Car) return TYPE_CAR;
        if (object instanceof Padding) return TYPE_PADDING;
        // An object of any other class falls back to the plain alarm type.
        return TYPE_ALARM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same position, so the holder cast below matches the one
        // onCreateViewHolder built for it. Example: an AlarmMileage at position 2 yields type 1, a
        // MileageAlarmViewHolder, and the mileage bind with the click listener.
        int type = getItemViewType(position);

        Object object = objects.get(position);
        switch (type){
            case TYPE_ALARM:
                ((AlarmViewHolder) holder).bind(context, (Alarm) object, formatDatabase);
                break;
            case TYPE_MILEAGE_ALARM:
                ((MileageAlarmViewHolder) holder).bind(context, (AlarmMileage) object, onMileageAlarmClickListener);
                break;
            case TYPE_CAR:
                ((CarViewHolder) holder).bind(context, (Car) object);
                // Padding rows have no case here, so their holder keeps what it was created with
                // and shows no data.
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type){
            case TYPE_ALARM: return new AlarmViewHolder(inflater, parent);
            case TYPE_MILEAGE_ALARM: return new MileageAlarmViewHolder(inflater, parent);
            case TYPE_CAR: return new CarViewHolder(inflater, parent);
            case TYPE_PADDING: return new PaddingViewHolder(inflater, parent);
            default: return null;
        }
    }

}

/*
 * Generic list shown in the item_remind layout, where each holder gets the shared listener and its
 * element, which may be of any type O.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.View;
import android.view.ViewGroup;

import app.util.CommonUtils;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.RecommendationAndReminderVH;

public class RecommendationAndReminderAdapter<O> extends BaseAdapter<O, RecommendationAndReminderVH> {

    /**
     * Public type codes and key strings; nothing inside this class reads them.
     */
    public static final int RECOMMENDATION_TYPE = 0;
    public static final int REMINDER_AlARM_TYPE = 1;
    public static final int REMINDER_MILEAGE_TYPE = 2;

    public static final String ACTION_TYPE = "action_type";
    public static final String ALARM_ID = "alarm_id";

    @Override
    public RecommendationAndReminderVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(R.layout.item_remind, parent, false);
        return new RecommendationAndReminderVH(view);
    }

    @Override
    public void onBindViewHolder(RecommendationAndReminderVH holder, int position) {
        // A null holder is skipped instead of being bound.
        if (holder != null) {
            holder.onBind(listener, getItem(position));
        }
    }
}

/*
 * Abstract header row for an expandable group of services. bind shows the group name and an icon
 * supplied by the caller, and sets the arrow and separator from the group's expanded flag. On a
 * tap it passes the group's services, an optional warning and that flag to onServiceClick in the
 * subclass. Each holder tints its arrow drawables once, in the constructor.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;

import ru.jalvetix.mobile.BuildConfig;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.domain.entities.WarningItem;
import ru.jalvetix.mobile.helpers.FitHelper;

public abstract class ServiceGroupViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public ImageView icon;
    public ImageView arrow;
    public View separator;
    /**
     * One instance shared by every holder, built from the liquid-warning string resource; it is
     * the only non-null warning that a tap passes on.
     */
    public static final WarningItem warning = new WarningItem(R.string.warning_liquid);
    public Drawable up;
    public Drawable down;

    public ServiceGroupViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent));
        this.text = itemView.findViewById(R.id.text);
        this.icon = itemView.findViewById(R.id.icon);
        this.arrow = itemView.findViewById(R.id.arrow);
        this.separator = itemView.findViewById(R.id.separator);
        this.up = FitHelper.createColoredDrawable(R.drawable.ic_expand_less_grey600_24dp, R.color.fit_primary);
        this.down = FitHelper.createColoredDrawable(R.drawable.ic_expand_more_grey600_24dp, R.color.fit_primary);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_service_group_header, parent, false);
    }

    public void bind(final ServiceGroupItem group, final int position, final int resid) {
        text.setText(group.getName());

        icon.setImageResource(resid);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow is redrawn from the flag as it stands at the tap; this holder does not
                // toggle it, so any change to isExpanded has to be made on the group elsewhere.
                stateIcon(group.isExpanded());
                // Only groups whose id appears in BuildConfig.WARNING_CATEGORY_ID get the warning;
                // every other group passes null.
                WarningItem w = ArrayUtils.contains(BuildConfig.WARNING_CATEGORY_ID, group.getId()) ? warning : null;
                onServiceClick(group.getServices(), w, group.isExpanded(), position);
            }
        });
        // Also applied at bind time, so a recycled header shows the new group's state before any
        // tap.
        stateIcon(group.isExpanded());
    }

    public void stateIcon(boolean isExpanded) {
        this.arrow.setImageDrawable(isExpanded ? up : down);
        this.separator.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }


    public abstract void onServiceClick(ArrayList<ServiceItem> services, WarningItem warning, boolean isExpanded, int position);
}

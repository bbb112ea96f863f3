package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusFreeServices;

/**
 * One free service of the bonus program: picture, name and an enroll button. It is not a list
 * holder itself; the row that places it takes its view from getRootView.
 */
public class BonusFreeServicesItemViewHolder {

    public interface Actions {
        void onFreeServicesEnrollClick(Integer id);
    }

    public View rootView;
    public ImageView image;
    public TextView name;
    public View enroll;

    /**
     * An item followed by another gets a gap on its right.
     */
    public BonusFreeServicesItemViewHolder(LayoutInflater inflater, ViewGroup parent, boolean withGap) {
        rootView = inflater.inflate(R.layout.item_bonus_free_service, parent, false);
        image = rootView.findViewById(R.id.image);
        name = rootView.findViewById(R.id.name);
        enroll = rootView.findViewById(R.id.enroll);
        if (withGap) {
            int gap = (int) (8 * rootView.getResources().getDisplayMetrics().density);
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), gap, rootView.getPaddingBottom());
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A null item leaves an empty place of the same size.
     */
    public void onBind(final BonusFreeServices item, final Actions actions) {
        rootView.setVisibility(item != null ? View.VISIBLE : View.INVISIBLE);
        if (item == null) return;
        name.setText(item.getName());
        Picasso.get().load(item.getImagePath()).fit().centerCrop().into(image);
        enroll.setOnClickListener(v -> actions.onFreeServicesEnrollClick(item.getId()));
    }
}

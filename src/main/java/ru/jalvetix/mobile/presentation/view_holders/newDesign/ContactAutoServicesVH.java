/*
 * Shows one auto service with a rounded photo, name, address, phone and optional distance, and
 * reports a tap on the row as code 1 with the service id under auto_services_id. The phone icon is
 * tinted once in the constructor; everything else is set again on every bind.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;

public class ContactAutoServicesVH extends RecyclerView.ViewHolder {

    public ImageView photo;
    public TextView title;
    public TextView distance;
    public TextView distanceFrom;
    public TextView text;
    public TextView info;

    public ContactAutoServicesVH(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.photo);
        title = itemView.findViewById(R.id.title);
        distance = itemView.findViewById(R.id.distance);
        distanceFrom = itemView.findViewById(R.id.distance_by_user);
        text = itemView.findViewById(R.id.description);
        info = itemView.findViewById(R.id.phone);

        ImageView phoneIcon = itemView.findViewById(R.id.phone_icon);
        phoneIcon.setImageDrawable(FitHelper.createColoredDrawable(R.drawable.ic_call_grey600_24dp, R.color.fit_primary));
        phoneIcon.setVisibility(View.VISIBLE);
    }

    public void onBind(final AutoService service, final UniversalListener listener) {
        // The corner radius is the btn_radius dimension in pixels, with a margin of zero.
        Picasso.get().load(service.getMain_image().getUrl()).transform(new RoundedCornersTransformation(FitApp.getContext().getResources().getDimensionPixelSize(R.dimen.btn_radius), 0)).fit().centerCrop()
                .into(photo);
        title.setText(service.getName());
        text.setText(service.getAddress());

        // When there is an extension, the text takes two lines: the phone, then the extension
        // label, a space and the extension number.
        if (!TextUtils.isEmpty(service.getExtension_number())) {
            info.setText(service.getFormatted_phone() + "\n" + ResourceHelper.getStringFromRes(R.string.contacts_extension_number) + " " + service.getExtension_number());
        } else {
            info.setText(service.getFormatted_phone());
        }

        if (service.getDistance() != null) {
            // Locale.US fixes a dot as the decimal separator; a distance of 2.36 is shown as "~
            // 2.4 км".
            distance.setText(String.format(Locale.US,"~ %.1f км", service.getDistance()));
        }

        // With no distance, the value stays INVISIBLE and keeps its space, while the caption
        // beside it is removed with GONE.
        distance.setVisibility(service.getDistance() != null ? View.VISIBLE : View.INVISIBLE);
        distanceFrom.setVisibility(service.getDistance() != null ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auto_services_id", service.getId());

                    listener.onSmthHappened(1, bundle);
                }
            }
        });

    }


}

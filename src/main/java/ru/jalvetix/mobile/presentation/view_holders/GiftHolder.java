/*
 * Shows one gift tile in a slider. bind first clears any state left by a previous gift, then sets
 * the tablet, image and caption. It then adds an enroll link for an available gift, or a faded
 * "used" look for a used one. Tapping enroll logs an order-init analytics event and then asks the
 * listener to claim the gift by gift id and service id.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.helpers.HolderHelper;

public class GiftHolder extends RecyclerView.ViewHolder {
    public interface Actions {
        void onGiftClick(int idGift, long idService);
    }

    public ImageView giftImage;
    public ImageView tabletImage;
    public ImageView usedImage;
    public TextView nameText;
    public TextView enrollText;

    /**
     * The analytics sink, taken from the application when the holder is created.
     */
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public GiftHolder(LayoutInflater inflater, ViewGroup container) {
        super(HolderHelper.createView(inflater, R.layout.fragment_invite_friend_slider_page, container));

        giftImage = (ImageView) itemView.findViewById(R.id.gift_image);
        tabletImage = (ImageView) itemView.findViewById(R.id.gift_tablet);
        usedImage = (ImageView) itemView.findViewById(R.id.gift_image_used);
        nameText = (TextView) itemView.findViewById(R.id.gift_name);
        enrollText = (TextView) itemView.findViewById(R.id.gift_enroll);
    }

    private void setEnroll(final int idGift, final long idService, final Actions listener) {
        enrollText.setVisibility(View.VISIBLE);
        enrollText.setClickable(true);
        enrollText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the listener check, so it is recorded even when the
                // listener is null.
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("bonuses", "free"));
                if (listener != null) listener.onGiftClick(idGift, idService);
            }
        });
    }

    private void setUsed() {
        usedImage.setVisibility(View.VISIBLE);
        // Half opacity on the image, tablet and name marks the gift as used; clearViews restores
        // full opacity.
        setAlpha(0.5f);
    }

    /**
     * Birthday and social gifts use fixed captions; any other gift shows its short description.
     */
    private void setGiftText(GiftWrapper gift) {
        if (gift.isGiftTypeBirthday()) {
            nameText.setText(R.string.gift_birthday);
            return;
        }

        if (gift.isGiftTypeSocial()) {
            nameText.setText(R.string.gift_social_post);
            return;
        }
        nameText.setText(gift.getShortDescription());
    }

    private void setGiftImage(int resId) {
        giftImage.setImageResource(resId);
    }

    private void setTabletImage(final boolean enabled) {
        tabletImage.setEnabled(enabled);
    }

    private void setAlpha(float alpha) {
        giftImage.setAlpha(alpha);
        tabletImage.setAlpha(alpha);
        nameText.setAlpha(alpha);
    }

    /**
     * Undoes setUsed and setEnroll, so a reused holder does not keep the previous gift's fade,
     * used mark or click handler.
     */
    private void clearViews() {
        setAlpha(1f);
        usedImage.setVisibility(View.GONE);
        enrollText.setVisibility(View.GONE);
        enrollText.setClickable(false);
        enrollText.setOnClickListener(null);
    }

    public void bind(GiftWrapper gift, int drawableId, final Actions listener) {
        clearViews();

        // The tablet is disabled for an empty gift slot.
        setTabletImage(!gift.isGiftEmpty());
        setGiftImage(drawableId);
        setGiftText(gift);

        // Available is checked first. A gift that is neither available nor used keeps the cleared
        // look.
        if (gift.isGiftAvailable()) {
            setEnroll(gift.getGift().getId(), gift.getIdService(), listener);
        } else if (gift.isGiftUsed()) {
            setUsed();
        }
    }
}

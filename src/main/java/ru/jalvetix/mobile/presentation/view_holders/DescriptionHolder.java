/*
 * Builds and fills an expandable gift description block that is not a RecyclerView holder; the
 * owner places getView() itself. bind resets the block to collapsed, colours the header for a
 * non-empty gift and shows an accept button for an available gift. It also installs a tap handler
 * that toggles the hidden block and reports the row's position when the block opens.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.helpers.HolderHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class DescriptionHolder {
    public View mItemView;
    public TextView mHeaderText;
    public TextView mDescriptionText;
    public ImageView mIndicatorImage;
    public Button mAcceptGiftButton;
    public View mHideBlock;

    /**
     * Callbacks to the owner: one when a gift is accepted, one when the block expands, with the
     * row's top coordinate.
     */
    public interface Actions {
        void onGiftClick(int idGift, long idService);

        void onItemClick(int bottom);
    }

    public DescriptionHolder(LayoutInflater inflater, ViewGroup container) {
        mItemView = HolderHelper.createView(inflater, R.layout.item_invite_friends_present, container);

        mDescriptionText = (TextView) mItemView.findViewById(R.id.description_present);
        mIndicatorImage = (ImageView) mItemView.findViewById(R.id.indicator);
        mHideBlock = mItemView.findViewById(R.id.hide_block);
        mHeaderText = (TextView) mItemView.findViewById(R.id.text_present);
        mAcceptGiftButton = (Button) mItemView.findViewById(R.id.btn_get_present_in_description);
    }

    private void showAcceptGift(final int idGift, final long idService, final Actions listener) {
        mAcceptGiftButton.setVisibility(View.VISIBLE);
        mAcceptGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onGiftClick(idGift, idService);
            }
        });
    }

    private void paintGiftText() {
        mHeaderText.setTextColor(ResourceHelper.getColorFromRes(R.color.toolbar_color));
    }

    public View getView() {
        return mItemView;
    }

    /**
     * Each view is reset before the gift-specific steps, because only this method returns the
     * block to its collapsed, button-hidden state.
     */
    public void bind(GiftWrapper gift, final Actions listener) {
        mHeaderText.setText(gift.getHeader());
        mDescriptionText.setText(gift.getLongDescription());
        mAcceptGiftButton.setVisibility(View.GONE);
        mIndicatorImage.setEnabled(true);
        mHideBlock.setVisibility(View.GONE);

        if (!gift.isGiftEmpty()) paintGiftText();
        if (gift.isGiftAvailable()) showAcceptGift(gift.getGift().getId(), gift.getIdService(), listener);

        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show is true when the block is open now, so the tap closes it and re-enables the
                // indicator. Otherwise the block opens, the indicator is disabled and the owner is
                // told.
                boolean show = mHideBlock.getVisibility() == View.VISIBLE;
                mHideBlock.setVisibility(show ? View.GONE : View.VISIBLE);
                mIndicatorImage.setEnabled(show);
                // getBottom() - getHeight() is the view's top edge in its parent; for example,
                // bottom 500 and height 120 give 380.
                if (!show && listener != null) listener.onItemClick(view.getBottom() - view.getHeight());
            }
        });
    }
}

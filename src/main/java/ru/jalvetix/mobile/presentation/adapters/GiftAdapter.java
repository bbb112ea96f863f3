/*
 * Shows a row of gift slots, each with an icon chosen by its position and by whether the gift is
 * filled. setGifts replaces the list and the birthday flag together and redraws, and until it is
 * called there are no rows. When bound, each holder gets its wrapper, the resolved icon resource
 * and the shared click listener.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.presentation.view_holders.GiftHolder;

public class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {

    /**
     * Grey icons for empty gifts, in the same slot order as mIcPresent so one index serves both
     * arrays.
     */
    public int[] mIcPresentGrey = {R.drawable.ic_present_6,
            R.drawable.ic_present_grey_5, R.drawable.ic_present_grey_1,
            R.drawable.ic_present_grey_2, R.drawable.ic_present_grey_3,
            R.drawable.ic_present_grey_4};

    public int[] mIcPresent = {R.drawable.ic_present_6,
            R.drawable.ic_present_5, R.drawable.ic_present_1,
            R.drawable.ic_present_2, R.drawable.ic_present_3,
            R.drawable.ic_present_4};

    public LayoutInflater mLayoutInflater;
    public GiftHolder.Actions mOnGiftClickListener;

    public List<GiftWrapper> mList;
    public boolean mContainsBirthday;

    public GiftAdapter(LayoutInflater layoutInflater,
                       GiftHolder.Actions onGiftClickListener) {

        mLayoutInflater = layoutInflater;
        mOnGiftClickListener = onGiftClickListener;
    }

    private int getGiftImageResourceId(int position, boolean isFull) {

        // Without a birthday gift the index is shifted by one, which skips the first icon.
        // Example: position 0 uses index 1 when mContainsBirthday is false and index 0 when it is
        // true, so the six-entry arrays cover positions 0 to 5 with a birthday gift and 0 to 4
        // without.
        int delta_pos = 1;
        if (mContainsBirthday) delta_pos = 0;

        return isFull ? mIcPresent[delta_pos + position] :
                mIcPresentGrey[delta_pos + position];
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setGifts(List<GiftWrapper> list, boolean containsBirthday) {
        mList = list;
        mContainsBirthday = containsBirthday;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, int position) {
        GiftWrapper giftWrapper = mList != null ? mList.get(position) : null;
        if (giftWrapper != null) {
            holder.bind(giftWrapper,
                    getGiftImageResourceId(position, !giftWrapper.isGiftEmpty()),
                    mOnGiftClickListener);
        }
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(mLayoutInflater, parent);
    }
}

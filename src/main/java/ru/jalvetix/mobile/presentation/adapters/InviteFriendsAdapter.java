/*
 * Shows the invited-friends list with a header at position 0 and a friend row at each later
 * position. The header is bound with the count of friend rows. Each friend row gets the shared
 * time and date formats and a green done icon created once in the constructor. A row's
 * checkedFriend callback is forwarded to the OnAction passed in.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.view_holders.InviteFriendsHeaderViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.InviteFriendsViewHolder;

/**
 * Адаптер списка друзей
 */
public class InviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int HEADER = 0;
    public final int ITEMS = 1;
    public List<Friends> friends;
    public LayoutInflater inflater;
    public SimpleDateFormat formatTime;
    public SimpleDateFormat formatDate;

    public Drawable drawableDone;
    public OnAction onAction;

    public InviteFriendsAdapter(LayoutInflater inflater, OnAction onAction, List<Friends> friends) {
        this.friends = friends;
        this.onAction = onAction;
        this.inflater = inflater;
        formatTime = DateTimeHelper.timeFormat;
        formatDate = DateTimeHelper.dateFormatSlash;

        // The icon is built once through the application context and shared by every row.
        drawableDone = getArrowGreen(FitApp.getContext());
    }


    /**
     * Количество элементов списка
     */
    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header takes the place of friends element 0, which is never shown as a friend row,
        // so the header receives getItemCount() - 1. For example, a five-element list gives a
        // header value of 4 and friend rows for positions 1 to 4.
        if (type == HEADER) {
            ((InviteFriendsHeaderViewHolder) holder).bind(getItemCount()-1);
        } else {
            ((InviteFriendsViewHolder) holder).bind(friends.get(position), formatTime, formatDate, drawableDone);
        }

    }

    /**
     * Возвращает view для списка друзей
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Friend rows are an anonymous subclass whose checkedFriend override passes the name on to
        // onAction.
        return viewType == HEADER ? new InviteFriendsHeaderViewHolder(inflater, parent) : new InviteFriendsViewHolder(inflater, parent) {
            @Override
            public void checkedFriend(String name) {
                onAction.checkedFriend(name);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ITEMS;
    }

    public interface OnAction {
        void checkedFriend(String msisdn);
    }

    private Drawable getArrowGreen(Context context){
        // Tints the grey done icon with invite_green through FitHelper.
        return FitHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.invite_green);
    }

}

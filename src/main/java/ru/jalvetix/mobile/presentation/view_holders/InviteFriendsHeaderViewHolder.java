/*
 * Header row of the invited-friends list, showing how many invitations are confirmed out of the
 * total. The label is read once in the constructor; bind loads the confirmed count asynchronously
 * and writes the text on the main thread.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.FitHelper;

public class InviteFriendsHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerInvite;
    public String text;

    public InviteFriendsHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(createView(layoutInflater, parent));
        text = layoutInflater.getContext().getString(R.string.header_list_invite);
        headerInvite = itemView.findViewById(R.id.header_invite);
    }

    public void bind(int friendsCount) {
        FitApp.getRealmHelper().getCountInviteTrue()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((count, throwable) -> {
                    headerInvite.setText(
                            text + " " +
                                    count + " " +
                                    FitHelper.getInviteFriends(count) +
                                    " из " + friendsCount);
                });
    }

    public static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.header_invate_friend, parent, false);
    }
}

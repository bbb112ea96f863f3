/*
 * Holds one message row's views and restyles them by read state; the constructor resolves the
 * views and both text colors once, so setIcon only picks among stored values.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class MessageHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;

    public int colorRead;
    public int colorNotRead;

    public MessageHolder(View itemView){
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.text_message);
        icon = (ImageView) itemView.findViewById(R.id.state_message);

        // Resolved here rather than on each call, so every setIcon reuses the same two ints: read
        // text is gray, unread text is dark.
        colorRead = ResourceHelper.getColorFromRes(R.color.text_gray);
        colorNotRead = ResourceHelper.getColorFromRes(R.color.text_dark);
    }

    public void setIcon(boolean isRead){
        icon.setImageResource(isRead ? R.drawable.ic_messages_read_grey_24dp : R.drawable.ic_messages_grey_24dp);
        title.setTextColor(isRead ? colorRead : colorNotRead);
    }

}

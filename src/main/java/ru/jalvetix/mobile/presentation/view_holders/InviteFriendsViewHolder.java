/*
 * Abstract row for one invited friend, showing the contact name or formatted phone, a relative
 * send time and the invitation state. bind looks the number up in the device contacts only when
 * the contacts permission is granted, then shows either an ok mark or a repeat-invite button.
 * Repeat is offered only for an unregistered friend invited more than 30 days ago, and its tap is
 * passed to checkedFriend, which subclasses implement.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.permissions.PermissionsChecker;

public abstract class InviteFriendsViewHolder extends RecyclerView.ViewHolder {
	public TextView phone;
	public TextView date;
	public TextView phoneSmall;
	public ImageView inviteIndicator;
	public ImageView stateIndicator;
	public View inviteOk;
	public View repeatInvite;
	// 30 days in seconds
	public long month = 30 * 24 * 60 * 60;
	/**
	 * The permission that must not be denied before the contacts query runs.
	 */
	public static final String[] CONTACTS_PERMISSIONS = { "android.permission.READ_CONTACTS" };

	public InviteFriendsViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
		super(createView(layoutInflater, parent));

		phone = itemView.findViewById(R.id.phone);
		date = itemView.findViewById(R.id.date);
		phoneSmall = itemView.findViewById(R.id.phone_small);
		inviteIndicator = itemView.findViewById(R.id.invite_indicator);
		stateIndicator = itemView.findViewById(R.id.state_indicator);
		inviteOk = itemView.findViewById(R.id.invite_ok);
		repeatInvite = itemView.findViewById(R.id.repeat_invite);
	}

	public void bind(Friends item, SimpleDateFormat timeFormat, SimpleDateFormat dateFormat, Drawable iconIndicator) {
		Context context = FitApp.getContext();

		String contactName = null;
		// Without the contacts permission the lookup is skipped, and the main line shows the
		// formatted phone instead.
		if (!new PermissionsChecker(FitApp.getContext()).permissionsDenied(CONTACTS_PERMISSIONS)) {
			contactName = getContactName(context, item.getPhone());
		}
		String phoneNumber = FitHelper.phoneFormat(item.getPhone());
		String displayName = contactName != null ? contactName : phoneNumber;

		phone.setText(displayName);
		date.setText(generationTime(item.getTimestamp(), timeFormat, dateFormat));

		phoneSmall.setText(phoneNumber);
		// The small phone line appears only when a contact name has replaced the number in the
		// main line.
		phoneSmall.setVisibility(contactName != null ? View.VISIBLE : View.GONE);
		inviteIndicator.setImageDrawable(iconIndicator);

		// Registered friends get the state icon and the ok block. Unregistered friends show ok
		// until the repeat window opens.
		if (item.getRegistered()) {
			stateIndicator.setImageDrawable(iconIndicator);
			stateIndicator.setVisibility(View.VISIBLE);
			stateBlock(true);
		} else {
			stateIndicator.setVisibility(View.GONE);
			if (timesChecked(item.getTimestamp(), DateTimeHelper.getNow().getTimeInMillis())) {
				initRepeatInvite(item.getPhone());
			} else {
				stateBlock(true);
			}
		}
	}

	/**
	 * true shows the ok block and hides repeat, false does the reverse, so the two are never
	 * visible together.
	 */
	private void stateBlock(boolean result) {
		inviteOk.setVisibility(result ? View.VISIBLE : View.GONE);
		repeatInvite.setVisibility(result ? View.GONE : View.VISIBLE);
	}

	private void initRepeatInvite(final String phoneNumber) {
		stateBlock(false);

		repeatInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkedFriend(phoneNumber);
			}
		});
	}

	public abstract void checkedFriend(String phoneNumber);

	/**
	 * Converts the millisecond gap to seconds and compares it with month. An invite 31 days old
	 * gives 2,678,400 s, which is above 2,592,000 s, so repeat is offered; exactly 30 days is not
	 * enough.
	 */
	private Boolean timesChecked(long remoteTimeInMillis, long nowTimeInMillis) {
		long timesChecked = (nowTimeInMillis - remoteTimeInMillis) / 1000;
		return timesChecked > month;
	}

	public static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
		return layoutInflater.inflate(R.layout.item_invite_friends, parent, false);
	}

	/**
	 * Queries PhoneLookup with the encoded number and returns the first match's display name. It
	 * returns null when the query gives no cursor or no rows, and closes the cursor before
	 * returning.
	 */
	private String getContactName(Context context, String number) {
		String result = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

		if(cursor != null) {
			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
			if (!cursor.isClosed()) cursor.close();
		}

		return result;
	}

	/**
	 * For times in the current month and year, the same day gives the "сегодня" prefix plus the
	 * time, and a gap under two days gives the "вчера" prefix plus the time. For example, now the
	 * 15th and sent the 14th gives 15 - 14 = 1. Any other time, including the last day of the
	 * previous month, uses dateFormat.
	 */
	private String generationTime(Long remoteTimeInMillis, SimpleDateFormat timeFormat, SimpleDateFormat dateFormat) {
		Calendar nowDate = DateTimeHelper.getNow();
		Calendar remoteDate = Calendar.getInstance();
		remoteDate.setTimeInMillis(remoteTimeInMillis);

		if (remoteDate.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH) &&
			remoteDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR)) {

			if (remoteDate.get(Calendar.DAY_OF_MONTH) == nowDate.get(Calendar.DAY_OF_MONTH)) {
				return new StringBuilder("сегодня ")
								  .append(timeFormat.format(remoteDate.getTime()))
								  .toString();
			} else if (nowDate.get(Calendar.DAY_OF_MONTH) - remoteDate.get(Calendar.DAY_OF_MONTH) < 2) {
				return new StringBuilder("вчера ")
								  .append(timeFormat.format(remoteDate.getTime()))
								  .toString();
			}
		}

		return dateFormat.format(remoteDate.getTime());
	}
}

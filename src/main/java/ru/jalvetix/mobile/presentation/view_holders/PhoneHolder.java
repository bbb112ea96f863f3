/*
 * Shows one phone number in a list row and returns that number through Actions when the row is
 * tapped; the row view comes from HolderHelper with the phone item layout.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.HolderHelper;

public class PhoneHolder extends RecyclerView.ViewHolder {
    public TextView mPhoneText;

    public PhoneHolder(LayoutInflater inflater, ViewGroup parent) {
        super(HolderHelper.createView(inflater, R.layout.item_phone, parent));
        mPhoneText = (TextView) itemView.findViewById(R.id.list_dialog_text);
    }

    public void bind(final String phone, final Actions listener){
        mPhoneText.setText(phone);

        // The listener is replaced on each bind, so a recycled row reports the number from its
        // latest bind; with a null listener, taps are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.returnPhone(phone);
            }
        });
    }

    public interface Actions{
        void returnPhone(String phone);
    }
}

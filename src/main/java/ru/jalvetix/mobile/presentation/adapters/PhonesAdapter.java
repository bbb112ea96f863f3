/*
 * Shows a list of phone numbers. Each row is a PhoneHolder built with the supplied inflater and
 * bound to its number string plus the one shared Actions listener.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.presentation.view_holders.PhoneHolder;

public class PhonesAdapter extends RecyclerView.Adapter<PhoneHolder> {

    public List<String> mPhones;
    public LayoutInflater mLayoutInflater;
    public PhoneHolder.Actions mOnPhoneReturnListener;

    public PhonesAdapter(LayoutInflater layoutInflater, List<String> phones, PhoneHolder.Actions onPhoneReturnListener) {
        mLayoutInflater = layoutInflater;
        mPhones = phones;
        mOnPhoneReturnListener = onPhoneReturnListener;
    }

    @Override
    public PhoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneHolder(mLayoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(PhoneHolder holder, int position) {
        holder.bind(mPhones.get(position), mOnPhoneReturnListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mPhones != null ? mPhones.size() : 0;
    }
}

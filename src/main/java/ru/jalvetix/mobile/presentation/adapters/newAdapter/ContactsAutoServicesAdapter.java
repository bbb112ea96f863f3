/*
 * Lists AutoService items, each inflated from item_auto_service and bound with its service and the
 * shared listener.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ContactAutoServicesVH;

public class ContactsAutoServicesAdapter extends BaseAdapter<AutoService, ContactAutoServicesVH> {

    /**
     * Public key and action code; this class itself does not read them.
     */
    public static final String AUTO_SERVICES_ID = "auto_services_id";

    public static final int ON_ITEM_CLICK = 1;

    @Override
    public ContactAutoServicesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the parent's context instead of the inherited inflater field.
        return new ContactAutoServicesVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_auto_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactAutoServicesVH holder, int position) {
        AutoService autoService = getItem(position);
        holder.onBind(autoService, listener);
    }
}

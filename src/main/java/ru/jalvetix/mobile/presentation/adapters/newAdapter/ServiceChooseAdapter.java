/*
 * Lists ServiceItem rows in the expandable service layout, passing each row its item, the current
 * checkedId and a ServiceItemVH.Actions listener.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ServiceItemVH;

public class ServiceChooseAdapter extends BaseAdapter<ServiceItem, ServiceItemVH> {

    /**
     * Hides the inherited UniversalListener field; onBind passes this field, not the inherited
     * one.
     */
    public ServiceItemVH.Actions listener;
    public String checkedId;

    /**
     * Sends no notification, so rows see the new id only once they rebind.
     */
    public void setCheckedId(String checkedId) {
        this.checkedId = checkedId;
    }

    /**
     * Overloads rather than overrides the base setListener, because the parameter type differs.
     */
    public void setListener(ServiceItemVH.Actions listener) {
        this.listener = listener;
    }

    @Override
    public ServiceItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater themed with R.style.Inputs is built for each holder created.
        LayoutInflater inflater = FitHelper.getInflaterForTheme(parent.getContext(), R.style.Inputs);
        View view = inflater.inflate(R.layout.item_expandable_service, parent, false);
        return new ServiceItemVH(view);
    }

    @Override
    public void onBindViewHolder(ServiceItemVH holder, int position) {
        holder.onBind(getItem(position), checkedId, listener);
    }
}

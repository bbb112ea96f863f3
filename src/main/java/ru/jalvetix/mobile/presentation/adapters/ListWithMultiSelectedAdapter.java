/*
 * Multi-select checkbox list of cars. list holds the rows in display order, and selectedElement
 * holds the ticked entries, which getSelectedList returns to the caller. Every entry starts ticked
 * because the selection is initialised as a copy of the list, both in the constructor and in
 * setArrayList. Binding sets each checkbox from selectedElement by car id, and toggling a checkbox
 * adds or removes that row's entry.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.FitHelper;

public class ListWithMultiSelectedAdapter<T> extends RecyclerView.Adapter<ListWithMultiSelectedAdapter.ListWithSelectedHolder> {
    public LayoutInflater inflater;
    public ArrayList<T> list;
    public ArrayList<T> selectedElement;

    public static class ListWithSelectedHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox selected;

        public ListWithSelectedHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            selected = view.findViewById(R.id.checked);
        }
    }

    public ListWithMultiSelectedAdapter(Context context, ArrayList<T> arrayList) {
        list = arrayList;
        // This is a shallow copy, so all rows begin selected, and adding or removing selections
        // never changes list itself.
        selectedElement = (ArrayList) list.clone();
        inflater = FitHelper.getInflaterForTheme(context, R.style.Inputs);
    }

    public void setArrayList(ArrayList<T> arrayList) {
        list = arrayList;
        selectedElement = (ArrayList) list.clone();
        notifyDataSetChanged();
    }

    public ArrayList<T> getSelectedList() {
        return selectedElement;
    }


    @Override
    public ListWithSelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_selected, parent, false);

        return new ListWithSelectedHolder(view);
    }

    @Override
    public void onBindViewHolder(ListWithSelectedHolder holder, int position) {
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not fire the previous row's listener and alter the selection.
        holder.selected.setOnCheckedChangeListener(null);
        // Elements are cast to Car here and in checkStateSelected, so T must be Car at run time.
        Car car = (Car) list.get(position);
        holder.name.setText(CarsHelper.getCarText(car));
        holder.selected.setChecked(checkStateSelected(car));

        holder.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    selectedElement.add(list.get(position));
                else
                    selectedElement.remove(list.get(position));
            }
        });
    }

    /**
     * Scans linearly and returns true on the first selected element whose id equals the car's id.
     */
    public boolean checkStateSelected(Car car) {
        // проверяем выбран ли этот наш элемент
        for (int i = 0; i < selectedElement.size(); i++) {
            if (((Car) selectedElement.get(i)).getId() == car.getId())
                return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

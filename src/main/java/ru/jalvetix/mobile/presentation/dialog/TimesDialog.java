/*
 * Shows selectable time slots in a grid and returns the tapped slot to the target fragment.
 * setData stores a list of TimesDialogData in the arguments. initContent reads that list back,
 * turns each entry into its label for the adapter, and uses the parent's content view as a
 * GridView. Tapping a non-null slot sends its start, stop and label as strings through the
 * target's onActivityResult with RESULT_OK, then dismisses the dialog.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.adapters.Adapter;

public class TimesDialog extends ParentDialogFragment {

    public static final String ARG_DATA = "data";

    public static String TIMES_RESULT = "times_result";
    public static String TIMES_RESULT_START = "times_result_start";
    public static String TIMES_RESULT_STOP = "times_result_stop";

    public View contentView;
    public ArrayList<TimesDialogData> data;
    public ArrayList<String> dataText;

    @Override
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        contentView = super.initContent(inflater, container);
        data = getArguments().getParcelableArrayList(ARG_DATA);
        dataText = new ArrayList<>();
        // Null entries become empty labels, which keeps grid positions aligned with data; for
        // example, [slot "10:00", null] shows "10:00" and a blank cell at position 1.
        for (int i=0; i<data.size(); i++){
            if (data.get(i) != null) {
                dataText.add(data.get(i).getTime());
            }else {
                dataText.add("");
            }
        }
        // title is inherited from the parent dialog and is centred here to sit over the grid.
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        ((GridView) contentView).setAdapter(new Adapter(getActivity(), R.layout.text_medium_not_padding, dataText));
        ((GridView) contentView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on blank cells do nothing and leave the dialog open.
                if (data.get(position) != null) {
                    Intent intent = new Intent();
                    // String.valueOf turns a null start or stop into the text "null".
                    intent.putExtra(TIMES_RESULT_START, String.valueOf(data.get(position).getStart()));
                    intent.putExtra(TIMES_RESULT_STOP, String.valueOf(data.get(position).getStop()));
                    intent.putExtra(TIMES_RESULT, data.get(position).getTime());

                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dismiss();
                }
            }
        });

        return contentView;
    }

    public void setData(ArrayList<TimesDialogData> data) {
        Bundle bundle = getArguments();
        // Creates the arguments bundle when none exists yet, so this can be called right after
        // construction.
        if (bundle == null)
            bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_DATA, data);
        setArguments(bundle);
    }

    public static class TimesDialogData implements Parcelable {

        public String start;
        public String stop;
        public String time;
        /**
         * isSelected is not written to the parcel, so an entry read back from the arguments always
         * has it set to false.
         */
        public boolean isSelected;

        public TimesDialogData(String start, String stop, String time) {
            this.start = start;
            this.stop = stop;
            this.time = time;
        }

        public String getStart() {
            return start;
        }

        public String getStop() {
            return stop;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStop(String stop) {
            this.stop = stop;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the Parcel constructor, which reads start, stop and
            // time in the same sequence.
            dest.writeString(this.start);
            dest.writeString(this.stop);
            dest.writeString(this.time);
        }

        public TimesDialogData(Parcel in) {
            this.start = in.readString();
            this.stop = in.readString();
            this.time = in.readString();
        }

        /**
         * Lets the arguments bundle rebuild entries through the Parcel constructor.
         */
        public static final Creator<TimesDialogData> CREATOR = new Creator<TimesDialogData>() {
            @Override
            public TimesDialogData createFromParcel(Parcel source) {
                return new TimesDialogData(source);
            }

            @Override
            public TimesDialogData[] newArray(int size) {
                return new TimesDialogData[size];
            }
        };
    }

}

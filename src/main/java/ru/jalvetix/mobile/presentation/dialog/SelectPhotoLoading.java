/*
 * Lists caller-supplied strings as tappable rows and reports the index of the tapped row to the
 * target fragment. onCreateView reads the list from the arguments before delegating to the parent,
 * so list is already set when initContent adds one row per string. The choice goes back through
 * the target fragment's onActivityResult under LOADING_PHOTO, and then the dialog closes.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;

public class SelectPhotoLoading extends ParentDialogFragment {

    public static String LOADING_PHOTO = "loading_photo";
    public static String BUNDLE_LIST = "array_list_of_String";

    public ArrayList<String> list;
    public LinearLayout contentView;

    @Override
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        contentView = (LinearLayout) super.initContent(inflater, container);

        for (int i= 0; i<list.size(); i++) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_select_dialog, container, false);
            textView.setText(list.get(i));
            // The tag carries the row's position, so the click listener can recover which row was
            // tapped; for example, the third string gets tag 2.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();

                    returnResult(i);
                }
            });
            contentView.addView(textView);
        }

        return contentView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        list = getArguments().getStringArrayList(BUNDLE_LIST);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sends choise with RESULT_OK and the target's request code, so a target fragment must have
     * been set.
     */
    public void returnResult(int choise){
        Intent intent = new Intent();
        intent.putExtra(LOADING_PHOTO, choise);

        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    public void setList(ArrayList<String> list) {
        // Puts the list into the existing arguments bundle, so arguments must already be set
        // before this is called.
        Bundle bundle = getArguments();
        bundle.putStringArrayList(BUNDLE_LIST, list);
        setArguments(bundle);
    }
}

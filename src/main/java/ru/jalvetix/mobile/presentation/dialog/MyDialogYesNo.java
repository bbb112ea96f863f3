/*
 * Shows a title-less dialog with a header and either one or two buttons, configured through
 * arguments set in newInstance and read in onCreate. In two-button mode the yes button opens this
 * app's store listing before dismissing. In one-button mode the no button is hidden and yes only
 * dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.jalvetix.mobile.R;

public class MyDialogYesNo extends DialogFragment {

    public boolean isOneButton;
    public static final String ARG_HEADER = "key_header";
    public static final String ARG_ONE_BUTTON = "one_button";
    /**
     * Both fields are filled in onCreate, before onCreateView reads them.
     */
    public String header;

    public static MyDialogYesNo newInstance(String header, boolean isOneButton) {
        MyDialogYesNo fragment = new MyDialogYesNo();
        Bundle args = new Bundle();
        args.putString(ARG_HEADER, header);
        args.putBoolean(ARG_ONE_BUTTON, isOneButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty public constructor lets the framework recreate the fragment, so all state must
     * travel through the arguments.
     */
    public MyDialogYesNo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header = getArguments().getString(ARG_HEADER);
        isOneButton = getArguments().getBoolean(ARG_ONE_BUTTON);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.my_dialog_yes_no, container, false);

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_title);
        titleTextView.setText(header);

        Button yesButton = (Button) dialogView.findViewById(R.id.btn_yes);
        Button noButton = (Button) dialogView.findViewById(R.id.btn_no);
        // Only the visibility differs between the two modes; the no button still gets its listener
        // below.
        if (isOneButton)
            noButton.setVisibility(View.GONE);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOneButton) {
                    // The host app's package name identifies which store listing to open.
                    final String appPackageName = getActivity().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogView;
    }
}

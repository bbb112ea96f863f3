/*
 * Shows a title-less confirmation in the shared dialog_parent layout asking whether to exit. The
 * yes button dismisses the dialog and finishes the host activity, while the cancel button only
 * dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.jalvetix.mobile.R;

public class ExitDialog extends DialogFragment {
    public static final int EXIT_RESPONSE = 333;

    private void exit() {
        // The activity is read before dismissing, so the reference used for finish does not depend
        // on the fragment staying attached.
        Activity activity = getActivity();
        dismiss();
        activity.finish();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here, before the dialog window gets its content, as requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_parent, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        // The layout's title view is hidden, and the question text goes into the text_error view
        // instead.
        title.setVisibility(View.GONE);
        TextView errorText = (TextView) view.findViewById(R.id.text_error);
        errorText.setText(R.string.exit_dialog_text);

        Button yesButton = (Button) view.findViewById(R.id.yes);
        yesButton.setText(R.string.exit_dialog_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.cansel);
        cancelButton.setText(R.string.exit_dialog_no);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }
}

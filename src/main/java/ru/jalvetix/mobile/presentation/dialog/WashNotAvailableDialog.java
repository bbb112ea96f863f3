/*
 * Shows a fixed message saying the wash is not available, with a single button that dismisses the
 * dialog.
 */
package ru.jalvetix.mobile.presentation.dialog;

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

public class WashNotAvailableDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Removing the window title leaves the inflated layout as the only content; requestFeature
        // must be called before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_message, container, false);

        TextView title = v.findViewById(R.id.text);
        title.setText(R.string.wash_not_available_text);

        ((Button) v.findViewById(R.id.yes)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }
}

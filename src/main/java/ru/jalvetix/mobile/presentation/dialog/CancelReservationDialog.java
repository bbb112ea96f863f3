/*
 * A yes/no confirmation built on the shared dialog_parent layout, with the title hidden and the
 * cancel-reservation text as the message. "No" only dismisses. "Yes" dismisses, calls the optional
 * listener with which = 1, and then sends a back press to the activity. The listener is a plain
 * field set through setListener and is not saved in the fragment's arguments or state.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.jalvetix.mobile.R;

public class CancelReservationDialog extends DialogFragment {

    public DialogInterface.OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog window gets its content, which
        // is why it comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_parent, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.text_error)).setText(R.string.canceel_reservation_dialog_text);
        final Button yes = (Button) view.findViewById(R.id.yes);
        yes.setText(R.string.exit_dialog_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                exit();
            }
        });
        // The "no" button uses the layout's existing id, cansel.
        final Button no = (Button) view.findViewById(R.id.cansel);
        no.setText(R.string.exit_dialog_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Order: dismiss, then notify the listener with which = 1, then go back. A dialog restored after
     * the activity was recreated has no listener and only goes back.
     */
    private void exit() {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(getDialog(), 1);
        }
        // The back press is sent even when no listener was set, so the host activity handles it as
        // the user pressing back.
        getActivity().onBackPressed();
    }

    public void setListener(final DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

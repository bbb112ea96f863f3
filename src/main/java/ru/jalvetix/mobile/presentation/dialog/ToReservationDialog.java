/*
 * Asks the user whether to go to the service, with two buttons that each dismiss the dialog and
 * then call one of the listeners passed to setListener. The button with id yes shows the cancel
 * text and calls onCancelClickListener with which 0. The button with id cansel shows the confirm
 * text and calls onClickListener with which 1. setListener must run before either button is
 * pressed, since each click calls its listener directly.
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

public class ToReservationDialog extends DialogFragment {

    public DialogInterface.OnClickListener onCancelClickListener;
    public DialogInterface.OnClickListener onClickListener;

    public void setListener(DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        this.onClickListener = onClickListener;
        this.onCancelClickListener = onCancelClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title feature is removed before any content is set, as the window requires, and the
        // layout's own title view is hidden as well.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_parent, container, false);

        ((TextView) v.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.text_error)).setText(R.string.go_to_service_popup);

        Button yes = v.findViewById(R.id.yes);
        yes.setText(R.string.go_to_service_popup_cancel);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                onCancelClickListener.onClick(getDialog(), 0);
            }
        });
        Button cansel = (Button) v.findViewById(R.id.cansel);
        cansel.setText(R.string.go_to_service_popup_ok);
        cansel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });

        return v;
    }

    private void exit() {
        dismiss();
        onClickListener.onClick(getDialog(), 1);
    }

}

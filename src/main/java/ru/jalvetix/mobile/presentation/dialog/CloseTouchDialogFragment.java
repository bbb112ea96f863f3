/*
 * A ParentDialogFragment whose optional text replaces the text of its content view and whose
 * confirm action asks a hosting CarDataActivity to save or edit the car. In any other activity,
 * confirming only dismisses the dialog.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;

public class CloseTouchDialogFragment extends ParentDialogFragment {

    public final static String KEY_PUSH_RECOMMENDATIONS = "key_push_recommendations";

    public String textDialog;

    @Override
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        final View view = super.initContent(inflater, container);
        // The cast assumes the parent's content view is a TextView. A null textDialog keeps the
        // layout's default text.
        if (textDialog != null) ((TextView) view).setText(textDialog);
        return view;
    }

    @Override
    public void getResult() {
        if (getActivity() instanceof CarDataActivity) {
            ((CarDataActivity) getActivity()).saveOrEditCar();
        }
        dismiss();
    }

    /**
     * This must be called before initContent runs for the text to appear.
     */
    public void setTextDialog(String textDialog) {
        this.textDialog = textDialog;
    }
}

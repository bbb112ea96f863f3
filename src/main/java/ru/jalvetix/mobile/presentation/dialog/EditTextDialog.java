/*
 * An odometer-entry dialog built on ParentDialogFragment. It can be pre-filled through setResult
 * before its content is built. getResult rejects an empty entry and any value below the distance
 * stored in HawkHelper, showing a message and keeping the dialog open. A valid value goes to the
 * target fragment's onActivityResult as the string extra "editText".
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.DialogManager;

public class EditTextDialog extends ParentDialogFragment {

    public String editTextResult;
    public EditText editText;
    public View contentView;

    @Override
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        contentView = super.initContent(inflater, container);
        editText = (EditText) contentView.findViewById(R.id.text);
        if (editTextResult != null)
            editText.setText(editTextResult);
        // The error text belongs to the inherited view field, not to contentView.
        view.findViewById(R.id.text_error).setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void getResult() {
        final Intent intent = new Intent();
        final String editStr = editText.getText().toString();
        // With an empty entry a message is shown, the target is not called and the dialog stays
        // open.
        if (editStr.length() == 0)
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.valid_odometr));
        else if (Long.valueOf(editStr) < Long.valueOf(FitApp.getHawkHelper().getDistance())) {
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.distance_alarm));
        } else {
            // The raw text is sent, not the parsed number, so the receiver parses it again.
            intent.putExtra("editText", editStr);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    /**
     * This only takes effect if it is called before initContent, which copies the value into the
     * field.
     */
    public void setResult(String text) {
        this.editTextResult = text;
    }
}

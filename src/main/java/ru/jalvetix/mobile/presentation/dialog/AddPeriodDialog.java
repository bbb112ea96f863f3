/*
 * Asks the user for a count and a day-or-week unit inside the ParentDialogFragment frame, then
 * reports the choice to the target fragment. The spinner's entries come from arrayListFirst, which
 * must be set through setArrayListFirst before initContent builds the view. getResult either shows
 * a validation message and keeps the dialog open, or sends count, interval text and type back and
 * dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.adapters.Adapter;
import ru.jalvetix.mobile.presentation.main.AlarmParentFragment;

public class AddPeriodDialog extends ParentDialogFragment {

    /**
     * These are the spinner labels. Their order matters, because getResult treats position 0 as
     * days and any other position as weeks.
     */
    public ArrayList<String> arrayListFirst;
    public View contentView;

    @Override
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        // contentView is kept because getResult looks up the count field and the spinner in it
        // later.
        contentView = super.initContent(inflater, container);
        // The error text belongs to the inherited view field, not to contentView, so it is hidden
        // on the outer frame.
        view.findViewById(R.id.text_error).setVisibility(View.GONE);
        final Spinner interval = (Spinner) contentView.findViewById(R.id.interval);
        final Adapter adapterSpinner = new Adapter(getActivity(), R.layout.text_medium_center, arrayListFirst);
        interval.setAdapter(adapterSpinner);
        return contentView;
    }

    @Override
    public void getResult() {
        final Intent intent = new Intent();
        final EditText count = (EditText) contentView.findViewById(R.id.count);
        // With an empty field only a message dialog is shown. This dialog stays open and the
        // target fragment receives nothing.
        if (count.getText().length() == 0)
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.valid_period));
        else {
            final int countInt = Integer.valueOf(count.getText().toString());
            final Spinner interval = (Spinner) contentView.findViewById(R.id.interval);
            final int position = interval.getSelectedItemPosition();
            // The readable interval text is built from both the number and the unit position. For
            // example, count 3 with position 1 is passed as (3, 1).
            final String str = DateTimeHelper.getDaysOrWeeks(countInt, position);
            intent.putExtra("count", countInt);
            intent.putExtra("interval", str);
            // Position 0 maps to DAY and every other position maps to WEEK. With count 3 at
            // position 1 the extras are count=3 and type=WEEK.
            intent.putExtra("type", position == 0 ? AlarmParentFragment.DAY : AlarmParentFragment.WEEK);
            // The result goes straight to the target fragment's onActivityResult with RESULT_OK,
            // so setTargetFragment must have been called before the dialog is shown.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    public void setArrayListFirst(final ArrayList<String> arrayListFirst) {
        this.arrayListFirst = arrayListFirst;
    }

}

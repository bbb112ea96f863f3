/*
 * Shows a titled list of strings passed in the arguments and reports the tapped one back to its
 * target fragment. newInstance stores the list and title, onCreate reads the list, and
 * onViewCreated builds the adapter. onActivityCreated runs after that and hands the list to the
 * adapter. A tap arrives through ListDialogViewHolder.OnActions and is delivered as an
 * onActivityResult call before the dialog dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.ListDialogAdapter;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ListDialogViewHolder;

public class ListDialog extends DialogFragment implements ListDialogViewHolder.OnActions {

    public static final String ARGUMENT_PHONES_LIST = "phonesList";
    public static final String ARGUMENT_TITLE = "title";
    public static final String ARGUMENT_PHONE_NUMBER = "phoneNumber";

    /**
     * Holds the list from ARGUMENT_PHONES_LIST, read once in onCreate.
     */
    public ArrayList<String> date;
    public ListDialogAdapter adapter;

    public static ListDialog newInstance(ArrayList<String> dates, String title) {
        ListDialog dialog = new ListDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(ARGUMENT_PHONES_LIST, dates);
        args.putString(ARGUMENT_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the dialog must be created through
        // newInstance or be given arguments some other way.
        date = getArguments().getStringArrayList(ARGUMENT_PHONES_LIST);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.list_dialog_title);
        title.setText(getArguments().getString(ARGUMENT_TITLE));
        RecyclerView recyclerView = view.findViewById(R.id.dialog_list_recycler);
        adapter = new ListDialogAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list is vertical and not reversed, and it uses the application context from FitApp
        // instead of the activity's.
        recyclerView.setLayoutManager(new LinearLayoutManager(FitApp.getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter created there already exists.
        adapter.setData(date);
    }

    @Override
    public void onClick(String phoneNumber) {
        Intent intent = new Intent();
        intent.putExtra(ARGUMENT_PHONE_NUMBER, phoneNumber);
        // The caller must have set a target fragment. The result carries the chosen string under
        // ARGUMENT_PHONE_NUMBER, with RESULT_OK and the target request code.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }
}

/*
 * A dialog with a header that is passed through arguments and a button that opens the
 * recommendations screen through ActivityHelper and then dismisses. Building it through
 * newInstance puts the header in the arguments, so it survives recreation. onCreate copies the
 * header into a field, and onCreateView shows it as the title.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ActivityHelper;

public class DialogGoToRecommendations extends DialogFragment {

    public static final String KEY_HEADER = "key_header";
    public String header;

    /**
     * A null header is allowed. TextView.setText(null) then shows empty text.
     */
    public static DialogGoToRecommendations newInstance(String header) {
        DialogGoToRecommendations dialogGoToRecommendations = new DialogGoToRecommendations();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_HEADER, header);
        dialogGoToRecommendations.setArguments(arguments);
        return dialogGoToRecommendations;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes newInstance was used. With the bare constructor getArguments() is null.
        header = getArguments().getString(KEY_HEADER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before any content is attached to the dialog window, which
        // requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_go_to_recommendations, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(header);
        Button btnGoToRecommendations = (Button) view.findViewById(R.id.btn_go_to_recommendations);
        btnGoToRecommendations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before dismiss() because it uses getActivity() as the
                // launching context.
                ActivityHelper.startFragmentRecommendations(getActivity());
                dismiss();
            }
        });
        return view;
    }
}

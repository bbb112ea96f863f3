/*
 * Lets the user type a free-text service into a single field, with a save button that is enabled
 * only while the field holds text; saving goes back two steps. The view references are bound in
 * onViewCreated, which also sets up the text watcher, the hint colour, the click handler and the
 * asset font on the input layout.
 */
package ru.jalvetix.mobile.presentation.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class OtherServiceFragment extends PlaceholderFragment {

    public TextView otherText;
    public Button save;
    public TextInputLayout prompt;

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_other_service;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        otherText = (TextView) root.findViewById(R.id.text_service);
        prompt = (TextInputLayout) root.findViewById(R.id.prompt);
        save = (Button) root.findViewById(R.id.confirm);

        // Only onTextChanged acts, re-checking the save button after every edit.
        otherText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enableSaveOtherService();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        otherText.setHintTextColor(getResources().getColor(R.color.grey));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two back presses in a row: each removes one step of navigation, so the user ends
                // up two steps back from this screen.
                getActivity().onBackPressed();
                getActivity().onBackPressed();
            }
        });
        // The font is read from the app assets on each view creation and applied to the prompt
        // layout.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "NeoSansPro-Regular.ttf");
        FitHelper.initTypeFaceEditTextWithPrompt(prompt, typeFace);
    }

    /**
     * Until the first edit the button keeps the enabled state set by the layout; after that, an
     * empty field disables it and any length above zero enables it.
     */
    private void enableSaveOtherService() {
        int length = otherText.getText().length();
        if (length == 0){
            save.setEnabled(false);

        }else{
            save.setEnabled(true);
        }
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void resumeFragment() {
    }

}

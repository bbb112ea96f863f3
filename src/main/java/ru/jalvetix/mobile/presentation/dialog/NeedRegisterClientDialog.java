/*
 * Specialises the closeable error dialog with a document image and a fill-in-the-questionnaire
 * button. The button's click is forwarded to the parent fragment through Actions, and onAttach
 * throws unless the parent fragment implements Actions.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.content.Context;
import android.os.Bundle;

import ru.jalvetix.mobile.R;

public class NeedRegisterClientDialog extends ErrorDisplayingCloseableDialog {

    public Actions actions;

    public interface Actions {
        void onFillInTheQuestionnaireButtonClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof Actions) {
            actions = (Actions) getParentFragment();
        } else {
            throw new RuntimeException(String.format("%s must implement %s interface", getParentFragment().getClass().getSimpleName(), Actions.class.getName()));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the dialog holds no reference to the parent afterwards.
        actions = null;
    }

    @Override
    public int getActionButtonTextResourceId() {
        return R.string.fill_in_the_questionnaire;
    }

    @Override
    public int getErrorImageResourceId() {
        return R.drawable.ic_error_doc;
    }

    @Override
    public void onActionButtonClick() {
        // The dialog stays open after forwarding, so closing it is left to the parent.
        actions.onFillInTheQuestionnaireButtonClick();
    }

    public static NeedRegisterClientDialog instance(String message, String description) {
        NeedRegisterClientDialog fragment = new NeedRegisterClientDialog();
        Bundle bundle = new Bundle();
        // These are the same argument keys the base class reads for the message and description
        // texts.
        bundle.putString("EXTRA_MESSAGE", message);
        bundle.putString("EXTRA_DESCRIPTION", description);
        fragment.setArguments(bundle);
        return fragment;
    }
}

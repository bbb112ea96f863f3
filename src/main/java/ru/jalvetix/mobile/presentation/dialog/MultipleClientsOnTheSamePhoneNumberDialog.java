/*
 * Specialises the closeable error dialog with a warning image and a nearest-station button whose
 * click is forwarded to the parent fragment through Actions. The dialog must be shown as a child
 * of a fragment implementing Actions; onAttach throws otherwise, and onDetach drops the reference.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ru.jalvetix.mobile.R;

public class MultipleClientsOnTheSamePhoneNumberDialog extends ErrorDisplayingCloseableDialog {
    public Actions actions;

    public interface Actions {
        void onFindNearStationButtonClick();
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
        actions = null;
    }

    @Override
    @StringRes
    public int getActionButtonTextResourceId() {
        return R.string.show_the_nearest_station;
    }

    @Override
    @DrawableRes
    public int getErrorImageResourceId() {
        return R.drawable.ic_error_warning;
    }

    @Override
    public void onActionButtonClick() {
        // The dialog stays open, so dismissing it is left to the parent's handler.
        actions.onFindNearStationButtonClick();
    }

    public static MultipleClientsOnTheSamePhoneNumberDialog instance(String message, String description) {
        MultipleClientsOnTheSamePhoneNumberDialog fragment = new MultipleClientsOnTheSamePhoneNumberDialog();
        Bundle bundle = new Bundle();
        // These are the keys the base class reads when filling the message and description.
        bundle.putString("EXTRA_MESSAGE", message);
        bundle.putString("EXTRA_DESCRIPTION", description);
        fragment.setArguments(bundle);
        return fragment;
    }
}

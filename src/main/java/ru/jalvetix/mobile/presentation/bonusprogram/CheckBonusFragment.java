/*
 * Acts as the bonus program tab's entry screen. It shows a loading view while CheckBonusController
 * works out the user's status, then opens the screen that matches that status. The menu item id
 * travels in the fragment arguments and is passed on to the next fragment. notAuth starts
 * authorization after a one-second delay; cancelling it resets the gift item's label and opens the
 * main fragment. Errors show a panel whose retry button reloads through the controller.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.CheckBonusController;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.presentation.auth.AuthorizationActivity;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;
import ru.jalvetix.mobile.presentation.main.MainFragment;
import ru.jalvetix.mobile.presentation.main.NewNavigationActivity;

public class CheckBonusFragment extends NavigationFragment<CheckBonusController> implements RootFragment, NoToolbar {

    public View loading;
    public View errorView;
    public TextView message;
    public TextView buttonName;
    public ImageView icon;
    public View button;
    /**
     * Found in the activity layout rather than in this fragment's view, so it is null when the
     * activity has no such item.
     */
    public CheckedTextView bottomNavGiftItem;

    /**
     * Keeps the menu item id in the arguments so it can be handed to the next screen.
     */
    public static Fragment getInstance(int menuItemId) {
        CheckBonusFragment fragment = new CheckBonusFragment();
        fragment.setMenuItemId(menuItemId);
        return fragment;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bonus_check_status;
    }

    @Override
    public int getMenuItemId() {
        // Returns -1 when there are no arguments or no stored id.
        return getArguments() != null ? getArguments().getInt("menu_item_id", -1) : -1;
    }

    @Override
    public void setMenuItemId(int menuItemId) {
        // Creates the bundle on first use; any keys already present are kept.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("menu_item_id", menuItemId);
    }

    public void notAuth() {
        // Starts authorization one second later, posted through the loading view onto the UI
        // thread, unless the fragment has left its activity by then.
        loading.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    ActivityHelper.startAuthorizationActivityForResult(CheckBonusFragment.this);
                }
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // authorization was cancelled: go back to the main screen
        if (requestCode == AuthorizationActivity.AUTHORIZATION_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            // Null-checked because the lookup in onViewCreated may find nothing.
            if (bottomNavGiftItem != null) {
                bottomNavGiftItem.setText(R.string.Gift);
            }
            ActivityHelper.startFragment(
                getActivity(),
                MainFragment.getInstance(1)
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An already assigned controller is reused rather than replaced.
        if (controller == null) {
            controller = new CheckBonusController(hawkHelper);
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Looked up through getActivity(), so this assumes the fragment is attached when its view
        // is created.
        bottomNavGiftItem = getActivity().findViewById(R.id.menu_item_4);
        loading = view.findViewById(R.id.loading_view);
        errorView = view.findViewById(R.id.bonus_program_error);
        message = errorView.findViewById(R.id.message);
        buttonName = errorView.findViewById(R.id.button_name);
        icon = errorView.findViewById(R.id.icon);
        button = errorView.findViewById(R.id.button_view);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingView();
                controller.repeatRequest();
            }
        });
        // The error panel starts hidden; the loading view's first state comes from the layout.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Maps the status to the next step. "not_verified" opens NewNavigationActivity with 6 instead
     * of a fragment, and any other unlisted value only hides progress. status must not be null,
     * because switching on a null String throws NullPointerException.
     */
    public void openNewFragment(String status) {
        showProgress(false);
        Fragment fragment = null;
        switch (status) {
            case "not_registered":
                fragment = BonusSliderFragment.getInstance(getMenuItemId());
                break;
            case "not_verified":
                NewNavigationActivity.open(getActivity(), 6);
                fragment = null;
                break;
            case "verified":
                fragment = BonusPersonalInfoFragment.getInstance(getMenuItemId());
                break;
        }
        // A fragment is started only for the registered and verified cases.
        if (fragment != null) {
            ActivityHelper.startFragment(getActivity(), fragment);
        }
    }

    /**
     * Used by the retry button: shows the loader and hides the error panel.
     */
    public void setLoadingView() {
        showProgress(true);
        setVisibility(false);
    }

    private void setVisibility(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears progress itself before showing the retry prompt, so callers need not hide the loader.
     */
    public void showError(String error) {
        showProgress(false);
        message.setText(error);
        buttonName.setText(R.string.repeat_call);
        icon.setImageResource(R.drawable.ic_repeat_24dp);
        setVisibility(true);
    }

    public void showProgress(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows the user's bonus status card: an HTML description of the status, the amount still needed
 * for the next level, a loading indicator, and an error panel with a retry button. Two strings
 * arrive through the fragment arguments. The status name is appended to the toolbar title, and the
 * next-level amount is shown with a currency suffix. A BonusStatusCardController, created in
 * onCreate when none is set, handles retries. The fragment exposes setVisibilityOnStart,
 * showProgress, setContent and showError for updating the screen.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.BonusStatusCardController;
import ru.jalvetix.mobile.helpers.HtmlCompat;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;

public class BonusStatusCardFragment extends NavigationFragment<BonusStatusCardController> {

    public TextView content;
    public View loading;
    public TextView nextLevelText;
    public TextView nextLevelValue;
    public TextView buttonName;
    public TextView message;
    public ImageView icon;
    public View errorView;
    public static final String ARGUMENT_GO_TO_UP_VALUE = "goToUpValue";
    public static final String ARGUMENT_STATUS_CARD = "statusCard";


    /**
     * Either argument may be null; a null goToUpValue hides the next-level value in onViewCreated.
     */
    public static Fragment getInstance(String goToUpValue, String statusCard) {
        Fragment fragment = new BonusStatusCardFragment();
        Bundle argument = new Bundle();
        argument.putString(ARGUMENT_GO_TO_UP_VALUE, goToUpValue);
        argument.putString(ARGUMENT_STATUS_CARD, statusCard);
        fragment.setArguments(argument);
        return fragment;
    }


    private void setErrorVisibility(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bonus_status_card;
    }

    @Override
    public String getToolbarTitle() {
        // Joins the localized status label, a space and the status name; getArguments() must be
        // non-null, which holds when the fragment is built by getInstance.
        return ResourceHelper.getStringFromRes(R.string.bonus_program_status_text)
            + " " + getArguments().getString(ARGUMENT_STATUS_CARD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An already assigned controller is reused rather than replaced.
        if (controller == null) {
            controller = new BonusStatusCardController(hawkHelper);
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        loading = view.findViewById(R.id.loading_view);
        content = view.findViewById(R.id.bonus_program_card_status_html_content);
        nextLevelText = view.findViewById(R.id.bonus_program_card_status_next_level_text);
        nextLevelValue = view.findViewById(R.id.bonus_program_card_status_next_level_value);
        errorView = view.findViewById(R.id.bonus_program_error);
        // These three are searched within errorView, so the ids resolve to children of the error
        // panel.
        message = errorView.findViewById(R.id.message);
        buttonName = errorView.findViewById(R.id.button_name);
        icon = errorView.findViewById(R.id.icon);
        errorView.findViewById(R.id.button_view)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the old content and the error panel before retrying, so neither stays
                    // on screen while the new request runs.
                    content.setVisibility(View.GONE);
                    setErrorVisibility(false);
                    controller.repeatRequest();
                }
            });
        setErrorVisibility(false);
        final String goToUpValue = getArguments().getString(ARGUMENT_GO_TO_UP_VALUE);
        // Example: goToUpValue "500" is shown as "500" followed directly by the rub string, with
        // no separator. A null value clears the text, and the next line hides the view.
        nextLevelValue.setText(goToUpValue != null ? CommonUtils.newBuilder(goToUpValue)
            .append(ResourceHelper.getStringFromRes(R.string.rub)).toString() : null);
        nextLevelValue.setVisibility(goToUpValue == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Also hides the value set in onViewCreated; setContent makes all three visible again.
     */
    public void setVisibilityOnStart() {
        content.setVisibility(View.GONE);
        nextLevelText.setVisibility(View.GONE);
        nextLevelValue.setVisibility(View.GONE);
    }

    public void showProgress(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setContent(String contentString, String nextLevel) {
        content.setVisibility(View.VISIBLE);
        nextLevelText.setVisibility(View.VISIBLE);
        nextLevelValue.setVisibility(View.VISIBLE);
        // The HTML is converted to styled text and passed through HtmlCompat.trim before it is
        // displayed.
        content.setText(HtmlCompat.trim(HtmlCompat.fromHtml(contentString)));
        nextLevelText.setText(nextLevel);
    }

    /**
     * Fills the error panel as a retry prompt with the message, the repeat caption and the repeat
     * icon. It leaves the progress view and the content as they are, so callers must handle those.
     */
    public void showError(String error) {
        message.setText(error);
        buttonName.setText(R.string.repeat_call);
        icon.setImageResource(R.drawable.ic_repeat_24dp);
        setErrorVisibility(true);

    }

}

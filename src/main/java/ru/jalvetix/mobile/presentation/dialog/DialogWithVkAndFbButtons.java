/*
 * A sharing dialog with a VK button and a Facebook button, both acting on the target fragment,
 * which must be an AddReviewFragment. The VK button posts to the wall at once when a VK token is
 * stored in HawkHelper. Otherwise it starts VK SDK login with the wall and photos scopes. The
 * Facebook button calls fbShare on the target. Each button then dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vk.sdk.VKSdk;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.presentation.main.AddReviewFragment;

public class DialogWithVkAndFbButtons extends DialogFragment {


    /**
     * These scopes are requested at login. Posting to the wall needs the wall scope.
     */
    public String sMyScope[] = new String[]{
            "wall",
            "photos"};
    /**
     * The helper is read from the application once, when this fragment instance is constructed.
     */
    public HawkHelper hawkHelper = FitApp.getHawkHelper();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_message_with_vk_button, container, false);
        TextView dialogWithVkButtons = (TextView) view.findViewById(R.id.text);
        dialogWithVkButtons.setText(R.string.dialog_with_vk_button);
        final View vkButton = view.findViewById(R.id.vk);
        final View fbButton = view.findViewById(R.id.fb);
        // Tapping outside the dialog or pressing back closes it without calling the target.
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        vkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null stored token counts as logged in. It is not checked for expiry
                // here.
                if (hawkHelper.getVkToken() != null) {
                    ((AddReviewFragment) getTargetFragment()).createPostInWallVk();
                } else {
                    // This click only starts login. The dialog is dismissed right after, so the
                    // result of login is not handled here.
                    VKSdk.login(getActivity(), sMyScope);
                }
                dismiss();
            }
        });
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddReviewFragment) getTargetFragment()).fbShare();
                dismiss();
            }
        });
        return view;
    }
}

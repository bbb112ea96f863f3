/*
 * Sets up the inherited send-message screen for quality-control feedback. The factory stores a
 * title in the arguments, and that title serves both as the screen title and as the title of the
 * review that is sent. After the parent wires its views, the rating block is hidden and the send
 * button is relabelled. When the server responds, a confirmation dialog stays up for
 * FitHelper.DELAY_DIALOG milliseconds and then two back presses leave the screen.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

public class QualityControlMessageFragment extends SendMessageToServerFragment {

    public LinearLayout rating;

    /**
     * A new fragment has no arguments, so a fresh Bundle is created; getTitle and reviewObjectType
     * read the title back and get null if it is missing.
     */
    public static Fragment getInstance(String title) {
        Fragment fragment = new QualityControlMessageFragment();
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(QualityControlFragment.QUALITY_CONTROL_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_add_review;
    }

    @Override
    public CharSequence getTitle() {
        return getArguments().getString(QualityControlFragment.QUALITY_CONTROL_TITLE, null);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        rating = view.findViewById(R.id.rating_view);
        // Runs after rating is looked up, because the override below hides rating and needs it to
        // be non-null.
        initViewsEvents();
    }

    @Override
    public void initViewsEvents() {
        super.initViewsEvents();
        rating.setVisibility(View.GONE);
        sendServerButtonName(getResources().getString(R.string.btn_send));
    }

    @Override
    public void reviewObjectType() {
        // Fills the inherited review object so the server receives it as a quality-control entry
        // under the title from the arguments.
        review.setReview_type("quality_control");
        review.setTitle(getArguments().getString(QualityControlFragment.QUALITY_CONTROL_TITLE, null));
    }

    @Override
    public void reviewSend(String response) {
        // The dialog reference is captured so the delayed task can dismiss it before navigating.
        ParentDialogFragment progressDialog = DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.review_add));
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment has been detached by the time the delay ends, the whole step is
                // skipped.
                if (getActivity() != null) {
                    progressDialog.dismiss();
                    // Back is pressed twice, so two levels of navigation are undone and not just
                    // this form.
                    getActivity().onBackPressed();
                    getActivity().onBackPressed();
                }
            }
        }, FitHelper.DELAY_DIALOG);
    }

    @Override
    public Boolean stateAnyParams() {
        return true;
    }
}

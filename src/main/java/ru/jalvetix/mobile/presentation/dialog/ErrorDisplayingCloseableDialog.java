/*
 * Builds a closeable error dialog from a fixed layout. Subclasses supply the image, the
 * action-button text and the click action. The message and description come from the fragment
 * arguments under EXTRA_MESSAGE and EXTRA_DESCRIPTION. onCreateDialog inflates the layout, binds
 * the views, wires the close and action buttons, fills the content and wraps the view in an
 * AlertDialog. Binding must come before listener setup and content filling, since both use the
 * fields it sets.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ViewHelper;

public abstract class ErrorDisplayingCloseableDialog extends DialogFragment {

    /**
     * These four fields are set by initViews from the inflated layout and stay null until
     * onCreateDialog has run.
     */
    public TextView messageText;
    public TextView descriptionText;
    public Button actionButton;
    public ImageView errorImage;

    @StringRes
    public abstract int getActionButtonTextResourceId();

    @DrawableRes
    public abstract int getErrorImageResourceId();

    public abstract void onActionButtonClick();

    private void initViews(View view) {
        messageText = (TextView) view.findViewById(R.id.message_text);
        descriptionText = (TextView) view.findViewById(R.id.description_text);
        actionButton = (Button) view.findViewById(R.id.action_button);
        errorImage = (ImageView) view.findViewById(R.id.error_icon_image);
    }

    private void initListeners(View view) {
        // The close button only dismisses and never calls onActionButtonClick.
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The action button does not dismiss by itself, so closing after the action is left to the
        // subclass's onActionButtonClick.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionButtonClick();
            }
        });
    }

    private View createView() {
        // Inflated with no parent because the view is handed to the AlertDialog afterwards rather
        // than attached to a container.
        return ViewHelper.getInflater().inflate(R.layout.error_displaying_closeable_dialog, null);
    }

    private void setErrorImage() {
        // Before API 21 the platform cannot load vector drawables from resources, so the compat
        // loader is used; later versions take the resource id directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            errorImage.setImageDrawable(VectorDrawableCompat.create(getResources(), getErrorImageResourceId(), null));
        } else {
            errorImage.setImageResource(getErrorImageResourceId());
        }
    }

    /**
     * This private helper takes one parameter and is not the framework's onViewCreated(View,
     * Bundle) callback, so it runs only when onCreateDialog calls it.
     */
    private void onViewCreated(View view) {
        initViews(view);
        initListeners(view);
    }

    private void setContent() {
        setErrorImage();
        actionButton.setText(getActionButtonTextResourceId());
        setMessageText(getArguments());
        setDescriptionText(getArguments());
    }

    private void setMessageText(Bundle arguments) {
        // With no arguments, or without the key, the text defined in the layout stays unchanged.
        if (arguments == null) return;
        if (arguments.containsKey("EXTRA_MESSAGE")) {
            messageText.setText(arguments.getString("EXTRA_MESSAGE"));
        }
    }

    private void setDescriptionText(Bundle arguments) {
        if (arguments == null) return;
        if (arguments.containsKey("EXTRA_DESCRIPTION")) {
            descriptionText.setText(arguments.getString("EXTRA_DESCRIPTION"));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView();
        onViewCreated(view);
        setContent();
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setView(view).create();
        return alertDialog;
    }
}

/*
 * Shows policy text, passed in as an argument, in a WebView inside an AlertDialog. instance stores
 * the text in the arguments, and providePrivacyPolicyPresenter hands it to a new presenter. The
 * presenter drives the view through setPrivacyPolicyData and setLoadingVisibility. When the page
 * finishes loading, the web client reports back to the presenter through onPrivacyPolicyLoaded.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ViewHelper;
import ru.jalvetix.mobile.mvp_presenters.PrivacyPolicyDialogPresenter;
import ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView;

public class PrivacyPolicyDialogFragment extends MvpAppCompatDialogFragment implements PrivacyPolicyDialogView {
    public static final String DIALOG_TEXT = "dialogText";

    public WebView rules;
    public View loading;

    @InjectPresenter
    public PrivacyPolicyDialogPresenter presenter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating and wiring the view here lets it be set on the AlertDialog builder. initViews
        // has to run before initListener, because initListener uses rules.
        View view = onCreateView();
        onViewCreated(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    private View onCreateView() {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        return ViewHelper.getInflater().inflate(R.layout.dialog_fragment_privacy_policy, null);
    }

    private void onViewCreated(View view) {
        initViews(view);
        initListener(view);
    }

    private void initViews(View view) {
        rules = view.findViewById(R.id.rules);
        loading = view.findViewById(R.id.loading);
    }

    private void initListener(View view) {

        // создаем кастомный вебклиент, которому устанавливаем listener для события об окончании загрузки страницы
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page load, including the one started by setPrivacyPolicyData,
                // notifies the presenter.
                presenter.onPrivacyPolicyLoaded();
            }
        };
        rules.setWebViewClient(webViewClient);

        view.findViewById(R.id.close).setOnClickListener(view1 -> dismiss());
    }

    public static PrivacyPolicyDialogFragment instance(String dialogText) {
        PrivacyPolicyDialogFragment dialog = new PrivacyPolicyDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIALOG_TEXT, dialogText);
        dialog.setArguments(args);
        return dialog;
    }

    @ProvidePresenter
    public PrivacyPolicyDialogPresenter providePrivacyPolicyPresenter() {
        PrivacyPolicyDialogPresenter presenter = new PrivacyPolicyDialogPresenter();
        // Relies on the arguments bundle written by instance under DIALOG_TEXT.
        presenter.setPrivacyPolicyData(getArguments().getString(DIALOG_TEXT));

        return presenter;
    }

    @Override
    public void setPrivacyPolicyData(String data) {
        // The wrapped HTML is loaded as UTF-8 text/html with no base URL and no history URL.
        rules.loadDataWithBaseURL(null, getContentWithMargins(data), "text/html", "UTF-8", null);
    }

    private String getContentWithMargins(String data){
        // Adds a device-width viewport and the bundled asset stylesheet ahead of the policy body.
        return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/circle_regular_style.css\" />" + "<body>" + data + "</body>";
    }
    @Override
    public void setLoadingVisibility(boolean shouldShow) {
        loading.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows the bonus rules as HTML in a WebView inside a ScrollView and reports the user's answer to
 * the parent fragment through OnResult. The Moxy presenter receives the rules text from the
 * arguments. It is told when the page has loaded and when the user has scrolled to the end, and it
 * drives the agree button, the loading indicator and the HTML through the BonusRulesDialogView
 * methods. Agree reports agree(). The not-agree and close buttons report notAgree(). Every button
 * then dismisses the dialog.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ViewHelper;
import ru.jalvetix.mobile.mvp_presenters.BonusRulesDialogPresenter;
import ru.jalvetix.mobile.mvp_views.BonusRulesDialogView;

public class BonusRulesDialogFragment extends MvpAppCompatDialogFragment implements BonusRulesDialogView {

    /**
     * This is the argument key. instance() writes the rules text under it and
     * provideBonusRulesDialogPresenter reads it back.
     */
    public static final String DIALOG_TEXT = "dialogText";

    @InjectPresenter
    public BonusRulesDialogPresenter presenter;

    public ScrollView container;
    /**
     * This is set from the parent fragment in onAttach and cleared in onDetach. The button
     * handlers dereference it, so they depend on the dialog being attached.
     */
    public OnResult onResult;
    public WebView rules;
    public View btnAgree;
    public View loading;

    /**
     * Keeping the text in arguments rather than in a field lets the presenter be rebuilt from the
     * bundle when the fragment is recreated.
     */
    public static BonusRulesDialogFragment instance(final String dialogText) {
        final BonusRulesDialogFragment fragment = new BonusRulesDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TEXT, dialogText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the content view of the dialog.
     */
    private View onCreateView() {
        // This private method is not the Fragment lifecycle onCreateView. onCreateDialog calls it,
        // and it inflates with no parent because AlertDialog.Builder gets the view directly.
        final LayoutInflater inflater = ViewHelper.getInflater();
        final View v = inflater.inflate(R.layout.dialog_fragment_bonus_rules, null);
        // This private helper fills the view fields and listeners before the view goes to the
        // builder, so later presenter callbacks find the fields set.
        onViewCreated(v);
        return v;
    }

    private void onViewCreated(final View view) {
        // initViews must run first, because initListeners dereferences btnAgree, container and
        // rules.
        initViews(view);
        initListeners(view);
    }

    private void initViews(final View view) {
        rules = (WebView) view.findViewById(R.id.rules);
        container = (ScrollView) view.findViewById(R.id.container);
        btnAgree = view.findViewById(R.id.btn_agree);
        loading = view.findViewById(R.id.loading);
    }

    private void initListeners(final View view) {
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onResult.agree();
                dismiss();
            }
        });

        view.findViewById(R.id.btn_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onResult.notAgree();
                dismiss();
            }
        });
        // Every scroll of the container checks the end condition again.
        container.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                checkScrollFinished();
            }
        });
        rules.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The work is posted to the WebView's message queue so the presenter callback and
                // the end check run after the current pass rather than inside onPageFinished.
                rules.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onBonusRulesLoaded();
                        // Checking right after loading also covers content that needs no
                        // scrolling: when the content is shorter than the container, the
                        // difference is negative and counts as finished.
                        checkScrollFinished();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // http and https links open outside the dialog through ACTION_VIEW and return
                // true. A null URL or any other scheme returns false, so the WebView loads it
                // itself.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Closing the dialog counts as refusal, the same as the not-agree button.
                onResult.notAgree();
                dismiss();
            }
        });
    }

    /**
     * The end counts as reached only when both heights are known (nonzero), they differ, and fewer
     * than 10 px remain below the viewport. For a container of 800 and content of 2000, a scrollY
     * of 1195 leaves 5 and counts as the end, while a scrollY of 1190 leaves 10 and does not.
     * Content whose height equals the container's never counts as the end, and the presenter is
     * notified on every qualifying scroll event.
     */
    private void checkScrollFinished() {
        final int scrollViewContentHeight = container.getChildAt(0).getHeight();
        final int scrollViewHeight = container.getHeight();
        final boolean scrollFinished = scrollViewHeight != 0
                && scrollViewContentHeight != 0
                && scrollViewHeight != scrollViewContentHeight
                && (( scrollViewContentHeight - scrollViewHeight - container.getScrollY()) < 10);
        if(scrollFinished) presenter.bonusRulesIsScrolledToEnd();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The dialog must be added as a child of a fragment that implements OnResult. Any other
        // host fails at attach time.
        if (!(getParentFragment() instanceof OnResult)) {
            throw new RuntimeException("ParentFragment must implement OnResult");
        }
        this.onResult = (OnResult) getParentFragment();
    }

    /**
     * Use static instance() method instead.
     */
    @SuppressWarnings("unused")
    public BonusRulesDialogFragment() {
    }

    @ProvidePresenter
    public BonusRulesDialogPresenter provideBonusRulesDialogPresenter() {
        final BonusRulesDialogPresenter presenter = new BonusRulesDialogPresenter();
        // getArguments() is only populated when the fragment was created through instance(). The
        // no-argument constructor alone leaves it null.
        presenter.setBonusRulesData(getArguments().getString(DIALOG_TEXT));
        return presenter;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View v = onCreateView();
        // Only the custom view is given to the builder, so every title and button comes from the
        // inflated layout rather than from AlertDialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(v);
        final Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.onResult = null;
    }

    private String getContentWithMargins(String text) {
        return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/circle_regular_style.css\" />" +
                "<body>" + text.replace("www.loyalty.example", "loyalty.example")
                .replace("loyalty.example</a>..", "loyalty.example</a>") + "</body>";
    }

    @Override
    public void setAgreeButtonEnabled(final boolean enabled) {
        btnAgree.setEnabled(enabled);
    }

    @Override
    public void setBonusRulesData(final String data) {
        // The stylesheet is referenced by an absolute file URL, so no base URL is passed.
        rules.loadDataWithBaseURL(null, getContentWithMargins(data), "text/html", "UTF-8", null);
    }

    @Override
    public void setLoadingVisibility(final boolean visible) {
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The parent fragment implements this. agree() comes only from the agree button and notAgree()
     * from the not-agree and close buttons, each followed by dismissal.
     */
    public interface OnResult {

        void agree();

        void notAgree();
    }
}

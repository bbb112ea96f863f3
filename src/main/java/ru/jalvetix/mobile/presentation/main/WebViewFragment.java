/*
 * Shows one web page, whose address comes from the fragment arguments, in a WebView with
 * JavaScript and pinch zoom turned on. getInstance stores the address, onCreate reads it back, and
 * onViewCreated sets up the view and loads it. Links to hosts ending in one of three listed
 * suffixes load inside the view, and the rest go to another app. Back presses move through the
 * page history before leaving the fragment.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class WebViewFragment extends PlaceholderFragment {
    public static final String KEY_URL = "key_url";
    public String url;
    public WebView webview;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.webview_layout;
    }

    public static Fragment getInstance(String url) {
        Fragment fragment = new WebViewFragment();
        Bundle args = fragment.getArguments();
        // A newly built fragment has no arguments yet, so a Bundle is created here to hold the
        // address.
        if (args == null) args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields an empty string rather than null, and that is what loadUrl is
        // given.
        url = getArguments().getString(KEY_URL, "");
    }

    public WebViewClient mClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // links without a host (tel:, mailto:) are handed to other apps as well
            if(host != null && (host.endsWith("motorpage.ru") || host.endsWith("sravni.ru") || host.endsWith("autoservice.example"))) {
                return false;
            }
            // Every other link is sent to the system as ACTION_VIEW, started from the WebView's
            // own context. Returning true keeps the WebView from loading it.
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            view.getContext().startActivity(intent);
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webview = (WebView) view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        int sdkInt = Build.VERSION.SDK_INT;
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);
        // A wide viewport with overview mode lays pages out at their own width and opens them
        // zoomed out to fit the screen.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // The client must be set before loading, so that link handling applies from the first page
        // on.
        webview.setWebViewClient(mClient);
        webview.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Back first returns to the previous page in the view. The fragment's own back handling
        // runs only when there is no page history.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return false;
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

    /**
     * The parent's four-argument hook is left empty. All setup is done in the standard
     * onViewCreated above.
     */
    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    }
}

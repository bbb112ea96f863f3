/*
 * Shows a payment page in a WebView and reports each finished page to the presenter, which replies
 * through the view callbacks. getBundle packs the URL, registration id and cost into arguments,
 * and provideBankCardPresenter reads them back to configure a presenter with a production payment
 * model. showContent loads a URL. registrationFailed, checkComplete and onError each open a screen
 * built by ScreenFactory. The WebView is found in onViewCreated, so showContent needs the view to
 * exist.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.mvp_models.PaymentOfBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_presenters.BankCardPresenter;
import ru.jalvetix.mobile.mvp_views.BankCardView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

public class BankCardFragment extends MvpFragment implements BankCardView {

    @InjectPresenter
    public BankCardPresenter presenter;

    public WebView content;

    public static String URL = "URL";

    @Override
    public boolean isBackButtonVisibility() {
        return true;
    }

    /**
     * The id and cost use key constants from PaymentOfBonusProgramFragment so both fragments read
     * the same arguments. provideBankCardPresenter reads all three keys.
     */
    public static Bundle getBundle(String url, int id, int cost) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putInt(PaymentOfBonusProgramFragment.COST, cost);
        bundle.putInt(PaymentOfBonusProgramFragment.REGISTRATION_ID, id);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = (TextView) appBarProvider.setCustomToolbarView(R.layout.title_toolbar);
        title.setText(R.string.payment_for_participation);

        content = view.findViewById(R.id.content);
        // These settings are applied before any URL is loaded, so they cover every page that
        // showContent opens later.
        content.getSettings().setJavaScriptEnabled(true);
        content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        content.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each page that finishes loading has its URL passed to checkUrl. The outcome
                // comes back through registrationFailed, checkComplete or onError.
                presenter.checkUrl(url);
            }
        });

    }

    @ProvidePresenter
    public BankCardPresenter provideBankCardPresenter() {
        BankCardPresenter bankCardPresenter = new BankCardPresenter();
        // Absent int arguments read as 0 through Bundle.getInt, and an absent URL reads as null.
        bankCardPresenter.setUrl(getArguments().getString(URL));
        bankCardPresenter.setId(getArguments().getInt(PaymentOfBonusProgramFragment.REGISTRATION_ID));
        bankCardPresenter.setCost(getArguments().getInt(PaymentOfBonusProgramFragment.COST));
        bankCardPresenter.setPaymentOfBonusProgramModel(new PaymentOfBonusProgramModelProd());
        return bankCardPresenter;
    }


    @Override
    public void showContent(String url) {
        content.loadUrl(url);
    }

    @Override
    public void registrationFailed(String message) {
        // Opens ScreenFactory screen 7 with a bundle carrying the failure message.
        openScreen(ScreenFactory.getFragment(getActivity(), 7, RegistrationInBonusProgramFragment.getBundle(message)));
    }

    @Override
    public void checkComplete() {
        openScreen(ScreenFactory.getFragment(getActivity(), 6, null));
    }

    @Override
    public void onError(String message, int couponID, int cost) {
        // Opens ScreenFactory screen 8 with a payment bundle built from the cost, coupon id and
        // message it received.
        openScreen(ScreenFactory.getFragment(getActivity(), 8, PaymentOfBonusProgramFragment.getBundle(cost, couponID, message)));
    }
}

/*
 * Shows one news item as HTML in a WebView. getInstance stores the news id and an optional push
 * flag in the arguments. onCreate sends analytics, and the MVP library builds the presenter from
 * those arguments through provideNewsDetailPresenter. setupContentText, the view callback, wraps
 * the title and text in markup and loads them. The content view must be bound by
 * initViewForContent before setupContentText runs.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import app.util.CommonUtils;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.mvp_presenters.NewsAndUniversalPushPresenter;
import ru.jalvetix.mobile.mvp_presenters.NewsDetailPresenter;
import ru.jalvetix.mobile.mvp_views.NewsDetailView;

public class NewsDetailFragment extends NewsAndUniversalPushParentFragment implements NewsDetailView {

    @InjectPresenter
    public NewsDetailPresenter presenter;

    public WebView content;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_news_and_actions_card;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Reuses any existing arguments bundle; a new fragment has none, so a fresh one is made.
     */
    public static Fragment getInstance(String newsId, boolean isFromPush) {
        Fragment newsCardFragment = new NewsDetailFragment();
        Bundle bundle = newsCardFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(NewsAndUniversalPushParentFragment.OBJECT_ID, newsId);
        // The flag is stored only when true, and isFromPush reads a missing key as false.
        if (isFromPush) {
            bundle.putBoolean(PUSH_TYPE, true);
        }
        newsCardFragment.setArguments(bundle);
        return newsCardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendAnalytic();
    }

    @ProvidePresenter
    public NewsDetailPresenter provideNewsDetailPresenter() {
        // Called by the binder when the presenter is created; the id and the push flag come from
        // the arguments set in getInstance.
        return new NewsDetailPresenter(getNewsId(), isFromPush());
    }

    @Override
    public void initViewForContent(View root) {
        content = (WebView) root.findViewById(R.id.content);
    }

    /**
     * A null or empty title or text is left out, so with both empty the result is only the
     * viewport meta tag and the stylesheet link; a title goes before the body.
     */
    private String formatText(String title, String text) {
        String data = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\" />";
        if (title != null && !title.isEmpty()) {
            data = CommonUtils.concat4Strings(data, "<h1>", title, "</h1>");
        }
        if (text != null && !text.isEmpty()){
            data = CommonUtils.concat4Strings(data, "<body>", text, "</body>");
        }
        return data;
    }

    @Override
    public void setupContentText(String title, String text) {
        content.loadDataWithBaseURL(null, formatText(title, text), "text/html", "UTF-8", null);
    }

    @Override
    public NewsAndUniversalPushPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void openReservationScreen(boolean isBookingActivated, ArrayList<String> states) {
        // The source tag "news" is passed only when booking is activated, otherwise null.
        ActivityHelper.startFragment(getActivity(), ReservationFragment.getInstance(isBookingActivated ? "news" : null, states));
    }

    private boolean isFromPush() {
        // A fragment without arguments counts as not opened from a push.
        return getArguments() != null && getArguments().getBoolean(PUSH_TYPE);
    }

    private void sendAnalytic() {
        AnalyticsHelper.initAndSendAnalyticsView(R.string.news_and_promo);
        if (isFromPush()) {
            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_news, R.string.push_action_open_news);
        }
    }

    public static String PUSH_TYPE = "push_type";
}

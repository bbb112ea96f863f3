/*
 * Fragment that shows three horizontal slider sections on one screen: Fit news, Fit stocks and
 * storage (RSS) news. Each section is built from the same included sub-layout and has its own
 * pager recycler, loading view, retry message view and adapter. Public setup, loading and message
 * methods switch each section between loading, content and retry states, and retry buttons call
 * the controller's load-required methods. The two Fit sections also request further pages from the
 * controller through endless scroll listeners. Slider taps arrive through onSmthHappened and open
 * either a news detail fragment or a web view. onViewCreated binds all views first and creates the
 * controller only if none exists yet.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.NewsAndStocksListController;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.RssItem;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.listeners.EndlessScrollListener;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.NewsAndStocksSliderAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;

public class NewsAndStockListFragment extends NavigationFragment<NewsAndStocksListController>

        implements UniversalListener {

    /**
     * Built lazily by setNewsScrollListener and bound to a specific layout manager; initFitNews
     * clears it so each new view gets a listener for its own recycler.
     */
    public EndlessScrollListener newsEndlessScrollListener;
    public EndlessScrollListener stockEndlessScrollListener;

    /**
     * Each section uses four fields: the recycler, its loading view, its adapter and its retry
     * message view; the visibility methods below keep the recycler and loading view mutually
     * exclusive.
     */
    public RecyclerViewPager fitNewsRecycler;
    public View fitNewsLoading;
    public NewsAndStocksSliderAdapter<NewsAndActions> fitNewsSliderAdapter;
    public View fitNewsMessage;

    public RecyclerViewPager fitStockRecycler;
    public View fitStockLoading;
    public NewsAndStocksSliderAdapter<NewsAndActions> fitStockSliderAdapter;
    public View fitStockMessage;

    public RecyclerViewPager storageNewsRecycler;
    public View storageNewsLoading;
    /**
     * The storage section holds RssItem objects, while both Fit sections hold NewsAndActions.
     */
    public NewsAndStocksSliderAdapter<RssItem> storageNewsSliderAdapter;
    public View storageNewsMessage;

    public static Fragment getInstance() {
        Fragment fragment = new NewsAndStockListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_design_fragment_news_and_stocks_list;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    private void initFitNews(View view) {
        View fit = view.findViewById(R.id.fit_news);
        fitNewsMessage = fit.findViewById(R.id.message_view);
        ((TextView) fit.findViewById(R.id.name_view)).setText(R.string.news_fit_service);
        // The shared sub-layout's clickable header view is hidden in every section, so the title
        // cannot be tapped.
        fit.findViewById(R.id.clickable_view).setVisibility(View.GONE);
        fitNewsRecycler = (RecyclerViewPager) fit.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // The layout manager is set before setNewsScrollListener runs, because that listener is
        // constructed from fitNewsRecycler.getLayoutManager().
        fitNewsRecycler.setLayoutManager(linearLayoutManager);
        fitNewsSliderAdapter = new NewsAndStocksSliderAdapter<>();
        fitNewsSliderAdapter.setListener(this);
        fitNewsRecycler.setAdapter(fitNewsSliderAdapter);
        fitNewsLoading = fit.findViewById(R.id.loading_view);

        // Cleared before setNewsScrollListener so a fresh listener is created for this recycler,
        // instead of reusing one bound to a previous view's layout manager.
        newsEndlessScrollListener = null;
        setNewsScrollListener();
    }

    private void initFitStocks(View view) {
        View stock = view.findViewById(R.id.fit_stock);
        fitStockMessage = stock.findViewById(R.id.message_view);
        ((TextView) stock.findViewById(R.id.name_view)).setText(R.string.stock_fit_service);
        stock.findViewById(R.id.clickable_view).setVisibility(View.GONE);
        fitStockRecycler = (RecyclerViewPager) stock.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        fitStockRecycler.setLayoutManager(linearLayoutManager);
        fitStockSliderAdapter = new NewsAndStocksSliderAdapter<>();
        fitStockSliderAdapter.setListener(this);
        fitStockRecycler.setAdapter(fitStockSliderAdapter);
        fitStockLoading = stock.findViewById(R.id.loading_view);

        stockEndlessScrollListener = null;
        // Same lazy-listener reset as for news, applied to the stocks recycler.
        setStocksScrollListener();
    }

    private void initStorageNews(View view) {
        View news = view.findViewById(R.id.storage_news);
        storageNewsMessage = news.findViewById(R.id.message_view);
        ((TextView) news.findViewById(R.id.name_view)).setText(R.string.news_autonews);
        news.findViewById(R.id.clickable_view).setVisibility(View.GONE);
        storageNewsRecycler = (RecyclerViewPager) news.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        storageNewsRecycler.setLayoutManager(linearLayoutManager);
        storageNewsSliderAdapter = new NewsAndStocksSliderAdapter<>();
        storageNewsSliderAdapter.setListener(this);
        storageNewsRecycler.setAdapter(storageNewsSliderAdapter);
        // No endless scroll listener is attached here, so the storage section never asks for
        // further pages.
        storageNewsLoading = news.findViewById(R.id.loading_view);
    }

    /**
     * Shared retry UI for all three sections: the message text is hidden, and the button is
     * labelled and wired to the given listener. A null message view is skipped without error.
     */
    private void newsShowMessage(final View messageView, View.OnClickListener onClickListener) {
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);

            TextView message = (TextView) messageView.findViewById(R.id.message);
            TextView buttonName = (TextView) messageView.findViewById(R.id.button_name);
            ImageView icon = (ImageView) messageView.findViewById(R.id.icon);
            View buttonView = messageView.findViewById(R.id.button_view);

            message.setVisibility(View.GONE);
            buttonName.setText(R.string.repeat_call);
            icon.setImageResource(R.drawable.ic_repeat_24dp);

            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(onClickListener);
        }
    }

    private void startNewsFragment(long newsId) {
        // The numeric id is converted to a String, the form NewsDetailFragment.getInstance takes.
        ActivityHelper.startFragment(getActivity(),
                NewsDetailFragment.getInstance(String.valueOf(newsId), false));
    }

    private void startStorageNews(String newsLink) {
        ActivityHelper.startFragmentWebview(getActivity(), newsLink);
    }

    /**
     * Example: true hides the recycler and shows the spinner; false does the reverse. The message
     * view is hidden in both cases.
     */
    public void fitNewsOnLoad(boolean isLoading) {
        fitNewsRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        fitNewsLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        fitNewsMessage.setVisibility(View.GONE);
    }

    public void fitNewsShowMessage() {
        // Order matters: fitNewsOnLoad hides the message view, and newsShowMessage then shows it
        // again. In reverse order the retry view would end up hidden.
        fitNewsOnLoad(false);
        newsShowMessage(fitNewsMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.loadFitNewsRequired();
            }
        });
    }

    public void fitStockOnLoad(boolean isLoading) {
        fitStockRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        fitStockLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        fitStockMessage.setVisibility(View.GONE);
    }

    public void fitStocksShowMessage() {
        fitStockOnLoad(false);
        newsShowMessage(fitStockMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.loadFitStocksRequired();
            }
        });
    }

    /**
     * Only event 2 is handled. action_type 0 opens news detail by news_id, and a missing id
     * (default -1) is ignored. action_type 1 opens news_link in a web view, and a null or empty
     * link returns early. Any other action type does nothing. Example: action_type 1 with an empty
     * link opens nothing.
     */
    @Override
    public void onSmthHappened(int event, Bundle bundle) {
        // 2 - нажатие на элемент слайдера новостей
        if (event == 2) {
            int typeAction = bundle.getInt("action_type", -1);
            if (typeAction == 0) {
                long newsId = bundle.getLong("news_id", -1);
                if (newsId > -1) {
                    startNewsFragment(newsId);
                }
            } else if (typeAction == 1) {
                String newsLink = bundle.getString("news_link");
                if (newsLink == null || newsLink.isEmpty()) {
                    return;
                }
                startStorageNews(newsLink);
            }
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState, final View view) {
        // Views are bound before the controller exists; the scroll listeners read the controller
        // only when a page is requested, and they null-check it.
        initFitNews(view);
        initFitStocks(view);
        initStorageNews(view);
        // An existing controller is kept, so a recreated view reattaches to the same controller
        // instead of starting a new one.
        if (controller == null) {
            controller = new NewsAndStocksListController(hawkHelper);
        }
    }

    public void setNewsScrollListener() {
        // Created once per fragment view and reused. Later calls only reattach it to the
        // current recycler.
        if (newsEndlessScrollListener == null) {
            newsEndlessScrollListener = new EndlessScrollListener(getActivity(), fitNewsRecycler.getLayoutManager()) {
                @Override
                public void onLoadMore(int page) {
                    // Guarded because the listener is created in initFitNews, before onViewCreated
                    // assigns the controller.
                    if (controller != null) {
                        controller.loadFitNewsNextPage();
                    }
                }
            };
        }
        fitNewsRecycler.setOnScrollListener(newsEndlessScrollListener);
    }

    public void setStocksScrollListener() {
        if (stockEndlessScrollListener == null) {
            stockEndlessScrollListener = new EndlessScrollListener(getActivity(), fitStockRecycler.getLayoutManager()) {
                @Override
                public void onLoadMore(int page) {
                    if (controller != null) {
                        controller.loadFitStocksNextPage();
                    }
                }
            };
        }
        fitStockRecycler.setOnScrollListener(stockEndlessScrollListener);
    }

    public void setupFitNews(List<NewsAndActions> items) {
        // Null or empty input is replaced by a new list holding one default-constructed item, so
        // the slider never receives an empty list. The caller's list is left untouched. Example:
        // null becomes a list of size 1.
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            items.add(new NewsAndActions());
        }
        fitNewsSliderAdapter.setItems(items);
        // The adapter is notified after setItems so the recycler rebinds; fitNewsOnLoad(false)
        // then hides the spinner and shows the recycler.
        fitNewsSliderAdapter.notifyDataSetChanged();
        fitNewsOnLoad(false);
    }

    public void setupFitStocks(List<NewsAndActions> items) {
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            items.add(new NewsAndActions());
        }
        fitStockSliderAdapter.setItems(items);
        fitStockSliderAdapter.notifyDataSetChanged();
        fitStockOnLoad(false);
    }

    public void setupStorageNews(List<RssItem> items) {
        // Unlike the Fit sections, the list is passed as given, with no placeholder item for null
        // or empty input.
        storageNewsSliderAdapter.setItems(items);
        storageNewsSliderAdapter.notifyDataSetChanged();
        storageNewsOnLoad(false);
    }

    public void storageNewsOnLoad(boolean isLoading) {
        storageNewsRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        storageNewsLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        storageNewsMessage.setVisibility(View.GONE);
    }

    public void storageNewsShowMessage() {
        // Same order as the Fit sections: content state first, then the retry view is made visible
        // again.
        storageNewsOnLoad(false);
        newsShowMessage(storageNewsMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.loadStorageNewsRequired();
            }
        });
    }
}

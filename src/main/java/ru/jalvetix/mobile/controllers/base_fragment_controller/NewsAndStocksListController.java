/*
 * Loads and caches three feeds for the news screen and pushes them into the attached fragment: two
 * paged lists from the same news endpoint, told apart by a type string, and one RSS list.
 * onFragmentAttach reads the stored city, drops cached paged lists when the city changed, then
 * zips the three loaders so they run together. Each loader re-emits its cached list when one
 * exists, otherwise requests the first page, guarded by a loading flag, and converts any failure
 * into an absent value so the zip always completes. The next-page methods append further pages,
 * choosing the page number from the cached list size.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.data.retrofit.rx.operators.ApiPlainOperator;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.RssItem;
import ru.jalvetix.mobile.helpers.ErrorsHelper;
import ru.jalvetix.mobile.presentation.main.NewsAndStockListFragment;

import app.support.rx.reservation.selection.IgnoringBooleanErrorConsumerAlt;
import app.support.rx.reservation.selection.IgnoringOptionalErrorConsumer;
import app.support.rx.reservation.selection.IgnoringOptionalErrorConsumerAlt;
import app.support.rx.reservation.selection.IgnoringOptionalErrorConsumerAlt2;

/**
 * All fields are written from main-thread callbacks and read by the loaders, so they act as the
 * shared cache and in-flight state for every load path.
 */
public class NewsAndStocksListController extends BaseFragmentController<NewsAndStockListFragment> {
    /**
     * Accumulated pages in request order; null means nothing cached and the next load starts from
     * page 1.
     */
    public List<NewsAndActions> fitNews;
    public List<NewsAndActions> fitStocks;
    public List<RssItem> storageNews;
    public City city;
    /**
     * Set when a news request starts and cleared when it ends, so overlapping calls do not send a
     * second request for the same page.
     */
    public boolean loadingFitNews;
    public boolean loadingFitStocks;
    public boolean loadingStorageNews;


    public NewsAndStocksListController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    @Override
    public void onFragmentAttach() {
        // Cached lists are dropped only when at least one is already cached and the stored city's
        // name differs from the recorded one, or none is recorded; with both lists null, the city
        // field is left as it was.
        FitApp.getRealmHelper().getCity().doOnSuccess(optional -> {
            if (optional.isPresent()) {
                City newCity = optional.get();
                if (fitNews != null || fitStocks != null) {
                    if (city == null || !city.getName().equals(newCity.getName())) {
                        city = newCity;
                        fitNews = null;
                        fitStocks = null;
                    }
                }
            }
        }).flatMap(o ->  Single.zip(
                loadFitNews(),
                loadFitStocks(),
                loadStorageNews(),
                (optional, newsAndActionsOptional, rssItemOptional) -> true
        )).observeOn(AndroidSchedulers.mainThread()).subscribe(IgnoringBooleanErrorConsumerAlt.INSTANCE);
    }

    /**
     * Forces a reload by clearing the cache first, so loadFitNews sees no list and requests page 1
     * again.
     */
    public void loadFitNewsRequired() {
        fragment.fitNewsOnLoad(true);
        fitNews = null;
        loadFitNews().subscribe(IgnoringOptionalErrorConsumerAlt2.INSTANCE);
    }

    /**
     * The one-element array is set only by the subscription that actually sends the request, so
     * doFinally clears loadingFitNews only for that subscription. A caller that found a load
     * already running does not reset the flag of the request still in flight.
     */
    private Single<Optional<List<NewsAndActions>>> loadFitNews() {
        final boolean[] requested = {false};
        return Single
                .just(Optional.fromNullable(fitNews))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(listOptional -> fragment.fitNewsOnLoad(true))
                .observeOn(Schedulers.computation())
                .flatMap(listOptional -> {
                    // A cached list skips the network and is passed on unchanged, so attaching
                    // again only redraws the fragment.
                    if (!listOptional.isPresent()) {
                        if (!loadingFitNews) {
                            loadingFitNews = true;
                            requested[0] = true;
                            // The page is 1 plus size divided by 10, so 20 cached items would ask
                            // for page 3; in this branch the cache is normally null, giving page
                            // 1.
                            return CommonUtils.applyApiConversion(retrofit
                                    .news(
                                            hawkHelper.getToken(),
                                            fitNews != null ? 1 + fitNews.size() / 10 : 1,
                                            10,
                                            typeFitNews
                                    )
                            ).map(Optional::of);
                        } else {
                            // A load is already running, so this subscription emits absent and its
                            // success step shows the empty-state message instead of waiting.
                            return Single.just(Optional.<List<NewsAndActions>>absent());
                        }
                    }
                    return Single.just(listOptional);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (requested[0]) {
                        loadingFitNews = false;
                    }
                })
                .doOnSuccess(listOptional -> {
                    List<NewsAndActions> newsAndActionsList = listOptional.orNull();
                    if (newsAndActionsList != null) {
                        if (fitNews == null) {
                            fitNews = new ArrayList<>();
                        }
                        // When the cached list itself was re-emitted it is the same instance, and
                        // appending it to itself would double every item.
                        if (newsAndActionsList != fitNews) {
                            fitNews.addAll(newsAndActionsList);
                        }
                        if (fragment != null) {
                            fragment.setupFitNews(fitNews);
                        }
                    } else {
                        if (fragment != null) {
                            fragment.fitNewsShowMessage();
                        }
                    }
                })
                .onErrorReturn(throwable -> {
                    fitNews = null;
                    if (fragment != null) {
                        fragment.showMessage(throwable.getMessage());
                        fragment.fitNewsShowMessage();
                    }
                    return Optional.absent();
                });
    }

    public void loadFitNewsNextPage() {
        // a size that is not a multiple of the page size (10) means the last page is already loaded
        if (fitNews == null || fitNews.size() % 10 == 0) {
            if (!loadingFitNews) {
                // The loading indicator is shown only for the first page; later pages are appended
                // without it.
                if (fragment != null && fitNews == null) {
                    fragment.fitNewsOnLoad(true);
                }
                // Set before the request is built and cleared in hideProgressIndicator, so
                // repeated scroll events while a page is loading are ignored.
                loadingFitNews = true;
                CommonUtils.applyApiConversion(retrofit
                        .news(
                                hawkHelper.getToken(),
                                fitNews != null ? 1 + fitNews.size() / 10 : 1,
                                10,
                                typeFitNews
                        )
                )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void hideProgressIndicator() {
                                loadingFitNews = false;
                            }

                            @Override
                            public void onDataError(AppError error) {
                                // A failed page drops every loaded page, so the next call starts
                                // again from page 1.
                                fitNews = null;
                                if (fragment != null) {
                                    fragment.showMessage(error.getMessage());
                                    fragment.fitNewsShowMessage();
                                }
                            }

                            @Override
                            public void onDataLoad(Object data) {
                                List<NewsAndActions> newsAndActionsList = (List<NewsAndActions>) data;
                                if (newsAndActionsList != null) {
                                    if (fitNews == null) {
                                        fitNews = new ArrayList<>();
                                    }
                                    // Unlike loadFitNews, the response is always a new list, so it
                                    // is appended without an identity check.
                                    fitNews.addAll(newsAndActionsList);
                                    if (fragment != null) {
                                        fragment.setupFitNews(fitNews);
                                    }
                                } else {
                                    if (fragment != null) {
                                        fragment.fitNewsShowMessage();
                                    }
                                }
                            }
                        });
            }
        } else if (fragment != null) {
            fragment.setupFitNews(fitNews);
        }
    }

    /**
     * Same reset-and-reload as loadFitNewsRequired, for the promo feed.
     */
    public void loadFitStocksRequired() {
        fragment.fitStockOnLoad(true);
        fitStocks = null;
        loadFitStocks().subscribe(IgnoringOptionalErrorConsumer.INSTANCE);
    }

    /**
     * Mirrors loadFitNews, with the stocks cache, flag and type string.
     */
    private Single<Optional<List<NewsAndActions>>> loadFitStocks() {
        final boolean[] requested = {false};
        return Single
                .just(Optional.fromNullable(fitStocks))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(listOptional -> fragment.fitStockOnLoad(true))
                .observeOn(Schedulers.computation())
                .flatMap(listOptional -> {
                    if (!listOptional.isPresent()) {
                        if (!loadingFitStocks) {
                            loadingFitStocks = true;
                            requested[0] = true;
                            return CommonUtils.applyApiConversion(retrofit
                                    .news(
                                            hawkHelper.getToken(),
                                            fitStocks != null ? 1 + fitStocks.size() / 10 : 1,
                                            10,
                                            typeFitStocks
                                    )
                            ).map(Optional::of);
                        } else {
                            return Single.just(Optional.<List<NewsAndActions>>absent());
                        }
                    }
                    return Single.just(listOptional);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (requested[0]) {
                        loadingFitStocks = false;
                    }
                })
                .doOnSuccess(listOptional -> {
                    List<NewsAndActions> newsAndActionsList = listOptional.orNull();
                    if (newsAndActionsList != null) {
                        if (fitStocks == null) {
                            fitStocks = new ArrayList<>();
                        }
                        // Skips appending when the cached list was re-emitted as the same
                        // instance.
                        if (newsAndActionsList != fitStocks) {
                            fitStocks.addAll(newsAndActionsList);
                        }
                        if (fragment != null) {
                            fragment.setupFitStocks(fitStocks);
                        }
                    } else {
                        if (fragment != null) {
                            fragment.fitStocksShowMessage();
                        }
                    }
                })
                .onErrorReturn(throwable -> {
                    fitStocks = null;
                    if (fragment != null) {
                        fragment.showMessage(throwable.getMessage());
                        fragment.fitStocksShowMessage();
                    }
                    return Optional.absent();
                });
    }

    public void loadFitStocksNextPage() {
        // Same paging rule as loadFitNewsNextPage: a size not divisible by 10 means the last page
        // was reached, so the list is only redrawn.
        if (fitStocks == null || fitStocks.size() % 10 == 0) {
            if (!loadingFitStocks) {
                if (fragment != null && fitStocks == null) {
                    fragment.fitStockOnLoad(true);
                }
                loadingFitStocks = true;
                CommonUtils.applyApiConversion(retrofit
                        .news(
                                hawkHelper.getToken(),
                                fitStocks != null ? 1 + fitStocks.size() / 10 : 1,
                                10,
                                typeFitStocks
                        )
                )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void hideProgressIndicator() {
                                loadingFitStocks = false;
                            }

                            @Override
                            public void onDataError(AppError error) {
                                // An error drops all loaded stock pages, so paging restarts from
                                // page 1.
                                fitStocks = null;
                                if (fragment != null) {
                                    fragment.showMessage(error.getMessage());
                                    fragment.fitStocksShowMessage();
                                }
                            }

                            @Override
                            public void onDataLoad(Object data) {
                                List<NewsAndActions> newsAndActionsList = (List<NewsAndActions>) data;
                                if (newsAndActionsList != null) {
                                    if (fitStocks == null) {
                                        fitStocks = new ArrayList<>();
                                    }
                                    fitStocks.addAll(newsAndActionsList);
                                    if (fragment != null) {
                                        fragment.setupFitStocks(fitStocks);
                                    }
                                } else {
                                    if (fragment != null) {
                                        fragment.fitStocksShowMessage();
                                    }
                                }
                            }
                        });
            }
        } else if (fragment != null) {
            fragment.setupFitStocks(fitStocks);
        }
    }

    /**
     * Unlike the other two forced reloads, this one checks the flag itself before subscribing.
     */
    public void loadStorageNewsRequired() {
        fragment.storageNewsOnLoad(true);
        storageNews = null;
        if (!loadingStorageNews) {
            loadStorageNews().subscribe(IgnoringOptionalErrorConsumerAlt.INSTANCE);
        }
    }

    /**
     * Loads a single RSS page, with no paging; a result replaces the cache instead of being
     * appended to it.
     */
    private Single<Optional<List<RssItem>>> loadStorageNews() {
        return Single
                .just(Optional.fromNullable(storageNews))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(listOptional -> fragment.storageNewsOnLoad(true))
                .observeOn(Schedulers.computation())
                .flatMap(listOptional -> {
                    // There is no per-subscription marker here, and doFinally clears
                    // loadingStorageNews on every termination, including subscriptions that found
                    // a load already running.
                    if (!listOptional.isPresent()) {
                        if (!loadingStorageNews) {
                            loadingStorageNews = true;
                            return RetrofitManager
                                    .getAppropriate(NetworkConfig.NEWS)
                                    .loadRss()
                                    .flatMap(new ApiPlainOperator<>())
                                    .map(rssRoot -> {
                                        // A null root, channel or item list, or an empty item
                                        // list, is treated as no data and leads to the empty-state
                                        // message.
                                        if (rssRoot != null && rssRoot.getChannel() != null
                                                && rssRoot.getChannel().getItems() != null
                                                && !rssRoot.getChannel().getItems().isEmpty()) {
                                            return Optional.of(rssRoot.getChannel().getItems());
                                        }
                                        return Optional.<List<RssItem>>absent();
                                    });
                        } else {
                            return Single.just(Optional.<List<RssItem>>absent());
                        }
                    }
                    return Single.just(listOptional);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingStorageNews = false)
                .doOnSuccess(listOptional -> {
                    List<RssItem> rssItemList = listOptional.orNull();
                    if (rssItemList != null && !rssItemList.isEmpty()) {
                        storageNews = rssItemList;
                        if (fragment != null) {
                            fragment.setupStorageNews(storageNews);
                        }
                    } else {
                        // An empty result clears the cache, so the next attach requests the feed
                        // again.
                        storageNews = null;
                        if (fragment != null) {
                            fragment.storageNewsShowMessage();
                        }
                    }
                })
                .onErrorReturn(throwable -> {
                    storageNews = null;
                    if (fragment != null) {
                        // Unlike the paged loaders, the shown text comes from ErrorsHelper rather
                        // than the throwable's own message.
                        fragment.showMessage(ErrorsHelper.getTextResourceByError(throwable));
                        fragment.storageNewsShowMessage();
                    }
                    return Optional.absent();
                });
    }

    /**
     * Passed as the last argument of the news request to select the plain news feed; typeFitStocks
     * selects the promo feed.
     */
    public static final String typeFitNews = "news";
    public static final String typeFitStocks = "promo";
}

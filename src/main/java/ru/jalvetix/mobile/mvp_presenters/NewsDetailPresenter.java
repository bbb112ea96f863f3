/*
 * Shows a single news item by id. The item is fetched over the network and written to the Realm
 * cache; on any failure the cached copy is looked up instead. The enroll action opens reservation
 * with the ids of the item's services.
 */
package ru.jalvetix.mobile.mvp_presenters;

import android.util.Pair;

import com.arellomobile.mvp.InjectViewState;
import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.News;
import ru.jalvetix.mobile.domain.entities.TechService;
import ru.jalvetix.mobile.mvp_views.NewsDetailView;

@InjectViewState
public class NewsDetailPresenter extends NewsAndUniversalPushPresenter<NewsDetailView> {

    public News news;
    public boolean fromPush;

    public NewsDetailPresenter(String id, boolean fromPush) {
        this.fromPush = fromPush;
        this.id = id;
    }

    /**
     * A null id or one that Long.valueOf cannot parse, such as "abc", yields absent instead of an
     * error.
     */
    private Single<Optional<News>> getNewsFromDatabase() {
        return Single.just(Optional.fromNullable(id))
                .flatMap(news -> {
                    if (news.isPresent()) {
                        try {
                            return FitApp.getRealmHelper().getNewsAndActionsCardById(Long.valueOf(news.get()));
                        } catch (NumberFormatException e) {
                            return Single.just(Optional.absent());
                        }
                    } else {
                        return Single.just(Optional.absent());
                    }
                });
    }

    @Override
    public void load() {
        getViewState().showLoading();
        // A successful fetch is written to the cache and tagged true; any error in the fetch or
        // the write falls back to the cache, tagged false.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).newsById(id))
                   .flatMap(newsResponse ->
                   FitApp.getRealmHelper().writeNewsAndActionsCard(newsResponse)
                            .map(n -> new Pair<>(newsResponse, true)))
                .onErrorResumeNext(t -> getNewsFromDatabase()
                       .map(optionalNewsObject -> new Pair<>(optionalNewsObject.orNull(), false)))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((newsLocalPair, error) -> {
                                    // Errors from the cache lookup also show the message.
                                    if (error != null) {
                                        getViewState().showMessage();
                                        return;
                                    }
                                    // news can be null here when nothing was cached.
                                    news = newsLocalPair.first;

                                    // Only fresh network data is rendered; a cached copy is stored
                                    // in news, but the user still sees the message.
                                    if (newsLocalPair.second) {
                                        setContent();
                                    } else {
                                        getViewState().showMessage();
                                    }
                                }
                        );
    }

    @Override
    public void setContent() {
        // Reads news, so it must run after load has stored an item.
        getViewState().setupView(true,
                                 news.getImage(),
                                 news.getDate(),
                                 news.getTitle(),
                                 news.getText(),
                                 news.isCan_order(),
                                 null
        );
    }

    @Override
    public void onEnrollButtonClick() {
        ArrayList<String> allowedServiceIds = null;
        // The list stays null when the news has no services, is empty of them, or the list itself
        // is null; otherwise it holds each service's fit_auto_id in order.
        if (news.getServices() != null) {
            for (TechService techService : news.getServices()) {
                if (allowedServiceIds == null) {
                    allowedServiceIds = new ArrayList<>();
                }
                allowedServiceIds.add(techService.getFit_auto_id());
            }
        }

        getViewState().openReservationScreen(fromPush, allowedServiceIds);
    }
}

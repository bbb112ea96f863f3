/*
 * Base for presenters of news and universal push screens: first attach triggers the subclass load,
 * and subclasses define rendering and the enroll action, sharing an id and the app's HawkHelper.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.MvpPresenter;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.mvp_views.NewsAndUniversalPushView;

public abstract class NewsAndUniversalPushPresenter<O extends NewsAndUniversalPushView> extends MvpPresenter<O> {

    public String id;
    public HawkHelper hawkHelper = FitApp.getHawkHelper();

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        load();
    }

    public abstract void setContent();
    public abstract void load();
    public abstract void onEnrollButtonClick();
}

/*
 * Loads one universal push by its id and fills the detail view with its image, title, text and
 * button. load fetches the push with the stored token, keeps it in universalPush and renders it
 * through setContent. onEnrollButtonClick then opens the push's link when there is one.
 */
package ru.jalvetix.mobile.mvp_presenters;

import com.arellomobile.mvp.InjectViewState;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.UniversalPush;
import ru.jalvetix.mobile.mvp_views.UniversalPushDetailView;

@InjectViewState
public class UniversalPushDetailPresenter extends NewsAndUniversalPushPresenter<UniversalPushDetailView> {

    public UniversalPush universalPush;

    /**
     * The id goes into the field inherited from the parent presenter, which load then uses for the
     * request.
     */
    public UniversalPushDetailPresenter(String universalPushId) {
        id = universalPushId;
    }

    @Override
    public void load() {
        getViewState().showLoading();
        // Network work runs on the computation scheduler and results come back on the main thread.
        // Any error shows only a generic message.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                        .getUniversalPushById(id, hawkHelper.getToken()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataError(AppError appError) {
                        getViewState().showMessage();
                    }

                    @Override
                    public void onDataLoad(Object data) {
                        UniversalPush universalPush = (UniversalPush) data;
                        UniversalPushDetailPresenter.this.universalPush = universalPush;
                        setContent();
                    }
                });
    }

    @Override
    public void setContent() {
        // A missing image passes false and a null URL; otherwise the medium-size URL is used. The
        // third argument is null here.
        boolean isImageUrl = universalPush.getImage() != null;
        String imageUrl = isImageUrl ? universalPush.getImage().getMedium() : null;
        getViewState().setupView(isImageUrl, imageUrl, null, universalPush.getTitle(), universalPush.getText(),
                universalPush.showButton(), universalPush.getButtonName());
    }

    @Override
    public void onEnrollButtonClick() {
        // Guards against clicks that come before the push has loaded or when the push has no link.
        if (universalPush != null && universalPush.getLink() != null) {
            getViewState().openLink(universalPush.getLink());
        }
    }
}

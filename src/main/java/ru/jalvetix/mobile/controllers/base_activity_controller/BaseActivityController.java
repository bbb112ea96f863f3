/*
 * Shared base for the activity controllers. It owns a lazily created CompositeDisposable that
 * onPause disposes, and a chain that registers the device with a city and stores the returned auth
 * token. Subclasses supply setActivity, and some pass getCompositeDisposable() to their
 * subscribers.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;

public abstract class BaseActivityController {
    public HawkHelper hawkHelper;

    public CompositeDisposable compositeDisposable;

    public BaseActivityController(HawkHelper hawkHelper) {
        this.hawkHelper = hawkHelper;
    }

    private void checkCompositeDisposable() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made after onPause or after it is disposed.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    public void add(Disposable disposable) {
        checkCompositeDisposable();
        compositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        checkCompositeDisposable();
        return compositeDisposable;
    }

    public void onPause() {
        // Nulling the field makes the next add or getCompositeDisposable call create a new one.
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
            this.compositeDisposable = null;
        }
    }

    public abstract void setActivity(FragmentActivity mainActivity);

    public Single<Authentication> getUnauthToken(City city) {
        // The value emitted by the device-token chain is not used. The token sent is the one read
        // from hawkHelper when the request is built.
        return FitApp.getFirebaseHelperHelper()
                .createRequestDeviceTokenChain()
                .flatMap(s -> send(new DataContent(User.builder()
                        .withCityId(city.getId())
                        .withDeviceToken(hawkHelper.getDeviceToken())
                        .create()), city));
    }

    private Single<Authentication> send(DataContent content, City city) {
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .setCity(content))
                .flatMap(auth -> {
                    SingleSource<Authentication> authenticationSingleSource = FitApp.getRealmHelper().saveActiveCity(city).flatMap((Function<City, SingleSource<Authentication>>) city1 -> {
                        // An existing token is kept. Only when none is stored does this auth token
                        // become the token and the device token count as sent.
                        if (hawkHelper.getToken() == null) {
                            hawkHelper.setDeviceTokenSend(true);
                            hawkHelper.setToken(auth.getAuth_token());
                        }

                        return Single.just(auth);
                    });
                    return authenticationSingleSource;
                })
                .subscribeOn(Schedulers.computation());
    }
}

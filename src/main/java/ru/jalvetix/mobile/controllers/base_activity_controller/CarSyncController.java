/*
 * Synchronises the user's active cars from the server into Realm and then sets the sync flag,
 * which AlarmController and RecommendationController check before loading. On setActivity with a
 * non-null activity and no sync yet, cars are fetched by phone. Stored cars missing from the
 * server list are deleted, and then the fetched list is written. Success and failure both end in
 * showSyncView, so sync turns true either way and later setActivity calls skip the request.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import app.support.rx.reservation.combine.ToObjectArrayFunction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.CarsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.ProfileInfoUpdateHelper;
import ru.jalvetix.mobile.interfaces.CarSynchronizer;

public class CarSyncController extends BaseActivityController {
    public FragmentActivity activity;
    /**
     * Set only through showSyncView and setSync.
     */
    public AtomicBoolean sync = new AtomicBoolean();

    public CarSyncController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    public boolean isSync() {
        return sync.get();
    }

    public void setSync(boolean sync) {
        this.sync.set(sync);
    }

    private Single<Optional<List<Car>>> requestCarSync() {
        // A request needs a login and a non-empty stored phone. Otherwise the chain yields absent
        // without touching Realm.
        return Single.just(hawkHelper.isLogin() && hawkHelper.getUserPhone() != null && !hawkHelper.getUserPhone().isEmpty())
                .flatMap(isCarRequest -> {
                    if (!isCarRequest) return Single.just(Optional.<List<Car>>absent());
                    return CommonUtils.applyApiConversion(
                            RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                                    .carsByPhone(hawkHelper.getToken(), hawkHelper.getUserPhone())
                                    .subscribeOn(Schedulers.computation()))
                            .map(userWithCars -> {
                                // Profile data from the response goes to ProfileInfoUpdateHelper
                                // before the cars are filtered to active ones.
                                ProfileInfoUpdateHelper.update(userWithCars);
                                List<Car> cars = userWithCars.getCars();
                                List<Car> newCars = new ArrayList<>();
                                for (Car car : cars) {
                                    if (car.isActive()) {
                                        newCars.add(car);
                                    }
                                }
                                // newCars is never null, so this Optional is always present.
                                return Optional.fromNullable(newCars);
                            }).flatMap(carList -> {
                                if (!carList.isPresent()) return Single.just(carList);
                                List<Car> carList2 = carList.get();
                                return FitApp.getRealmHelper().getCars()
                                        .map(carListOld -> {
                                            List<Single<Integer>> deleted = new ArrayList<>();
                                            // This seed value keeps the list non-empty, because
                                            // RxJava's Single.zip over an empty list signals an
                                            // error instead of a value.
                                            deleted.add(Single.just(0));
                                            // Each stored car whose id matches no fetched car is
                                            // deleted. For example, stored ids 1, 2, 3 and fetched
                                            // ids 2, 3 delete car 1 only.
                                            for (Car carOld : carListOld) {
                                                boolean isDeleteCar = true;
                                                for (Car carNew : carList2) {
                                                    if (carOld.getId() == carNew.getId()) isDeleteCar = false;
                                                }
                                                if (isDeleteCar) deleted.add(CarsHelper.deleteCarInfo(carOld));
                                            }
                                            return deleted;
                                        })
                                        .flatMap(singles -> Single.zip(singles, ToObjectArrayFunction.INSTANCE))
                                        .flatMap(o -> FitApp.getRealmHelper()
                                                .writeCars(carList2)
                                                .map(Optional::fromNullable));

                            });
                });
    }

    @Override
    public void setActivity(FragmentActivity newActivity) {
        this.activity = newActivity;
        if (newActivity != null) {
            // Once sync is true, no request is made; the subscriber gets absent at once and still
            // calls showSyncView.
            Single.just(sync.get())
                    .flatMap(isSync -> {
                        if (!isSync) return requestCarSync();
                        else return Single.just(Optional.<List<Car>>absent());
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Optional<List<Car>>>(getCompositeDisposable()) {
                        @Override
                        public void onDataLoad(Optional<List<Car>> carsList) {
                            showSyncView();
                        }

                        @Override
                        public void onDataError(AppError error) {
                            // On error the message is shown in a dialog, and sync is then still
                            // marked done.
                            DialogManager.showDialogMessage(newActivity.getSupportFragmentManager(), error.getMessage());
                            showSyncView();
                        }
                    });
        }
    }

    private void showSyncView() {
        sync.set(true);
        // Sync is set before this check, so it holds even when no CarSynchronizer is attached.
        if (activity != null && activity instanceof CarSynchronizer) {
            CarSynchronizer carSynchronizer = (CarSynchronizer) activity;
            carSynchronizer.onCarSync();
        }
    }
}

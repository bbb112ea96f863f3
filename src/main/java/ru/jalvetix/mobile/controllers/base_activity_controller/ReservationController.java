/*
 * Loads the current user's reservations from the server, turns each into a Service and keeps the
 * list together with the time of the last finished load. load() either answers from that cache or
 * starts a request. Both paths end in setupReservation(), which clears the loading flag, stamps
 * the time and sends a status code to the attached activity when it implements ReservationLoader.
 * cancelReservation() sends a cancel request and on success calls forceLoad(), which drops the
 * cache before loading again. setActivity() repeats a pending forced load, and onPause() clears
 * the loading flag.
 */
package ru.jalvetix.mobile.controllers.base_activity_controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.domain.remote.CancelReservation;
import ru.jalvetix.mobile.domain.remote.CancelServiceModel;
import ru.jalvetix.mobile.domain.remote.ReservationData;
import ru.jalvetix.mobile.domain.remote.ServiceData;
import ru.jalvetix.mobile.domain.remote.ServiceInfo;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.interfaces.ReservationLoader;

/**
 * Контроллер для резервов
 */
public class ReservationController extends BaseActivityController {
    /**
     * Chosen once, when the controller is created; this class never replaces it.
     */
    public RetrofitService retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

    public FragmentActivity activity;
    /**
     * Token seen at the last isTokenChange() call, starting with the one stored at construction;
     * comparing against it detects a user switch.
     */
    public String token;
    /**
     * Null means nothing is loaded yet, the cache was dropped, or the last response had no body;
     * getLoadingStatus() then reports 1 or 3 instead of 2.
     */
    public List<Service> reservationsList;
    public boolean loading;
    /**
     * System.currentTimeMillis() of the last finished request, success or error; null before the
     * first one and after forceLoad().
     */
    public Long lastTimeLoading;
    /**
     * Set by forceLoad() and cleared only by a load() that finds a phone number, so a forced load
     * that found no phone is retried by setActivity().
     */
    public boolean isForceLoad;

    public ReservationController(HawkHelper hawkHelper) {
        super(hawkHelper);
        this.token = hawkHelper.getToken();
    }

    /**
     * Преобразование reservationResponse в List<Service>
     *
     * @param reservationResponse массив заявок
     * @return преобразованный список
     */
    private Optional<List<Service>> convertToList(List<ReservationData> reservationResponse) {
        // Stays null when the response itself is null, which gives an absent Optional; null items
        // inside the list are skipped.
        List<Service> returnValue = null;
        if (reservationResponse != null) {
            returnValue = new ArrayList<>();
            for (ReservationData datum : reservationResponse) {
                if (datum != null) {

                    String time = null;
                    String date = null;

                    if (datum.getExternalDate() != null) {
                        // For an external date such as "...T10:30:00", time becomes "10:30" and
                        // the part before "T" goes through DateTimeHelper; without a "T" both stay
                        // null.
                        if (datum.getExternalDate().contains("T")) {
                            String data[] = datum.getExternalDate().split("T");
                            if (data.length > 1) {
                                time = data[1].substring(0, 5);
                                date = DateTimeHelper.getFormattedDateTime(DateTimeHelper.onlyDateFormat, data[0], DateTimeHelper.dateFormat, false);
                            }
                        }
                    }

                    ServiceData autoServiceData = datum.getAutoService();
                    // A reservation without an auto-service gets null id, address, phone and name
                    // and 0 for both coordinates; datum.getId() fills two constructor slots.
                    Service service = new Service(
                            datum.getId(),
                            date,
                            time,
                            autoServiceData != null ? autoServiceData.getId() : null,
                            autoServiceData != null ? autoServiceData.getAddress() : null,
                            autoServiceData != null ? autoServiceData.getPhone() : null,
                            autoServiceData != null ? autoServiceData.getLatitude() : 0,
                            autoServiceData != null ? autoServiceData.getLongitude() : 0,
                            datum.getId(),
                            getServicesNames(datum.getServices()),
                            autoServiceData != null ? autoServiceData.getName() : null,
                            datum.getMileage(),
                            datum.getExternalDate(),
                            datum.getGift(),
                            datum.getReservation_id(),
                            datum.isDiscount()
                    );
                    returnValue.add(service);
                }
            }
        }

        // An absent Optional reaches onDataLoad in load(), where orNull() turns it into a null
        // list.
        return Optional.fromNullable(returnValue);
    }

    /**
     * Получить состояние списка резервирований
     */
    private int getLoadingStatus() {
        // Codes: 0 while a request runs, 2 when a list is held, 1 when no list and the user is
        // logged in, 3 when no list and logged out; load() and cancelReservation() return or send
        // the same codes directly.
        if (!loading) {
            if (reservationsList == null) {
                if (!hawkHelper.isLogin()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Преобразовать массив название услуг в строку
     *
     * @param list массив услуг
     */
    private String getServicesNames(List<ServiceInfo> list) {
        // Joins names with a newline between them and none after the last, e.g. ["Oil", "Wash"]
        // gives "Oil\nWash"; an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getName());
            if (i != list.size() - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Поменялся ли пользователь, для обновления списка резервирований
     *
     * @return true если пользователь поменялся или false нет
     */
    private boolean isTokenChange() {
        // The stored token is always replaced by the current one, so a switch is reported on one
        // call only: stored "a", current "b" returns true and the next call returns false. A null
        // stored token counts as a change.
        boolean isChange;
        if (token == null) {
            isChange = true;
        } else {
            isChange = !token.equals(hawkHelper.getToken());
        }
        token = hawkHelper.getToken();

        return isChange;
    }

    /**
     * Обновление UI после загрузки резервов
     */
    private void setupReservation() {
        // Runs after errors too, so a failed request also stamps the time and keeps load() on the
        // cache path for the next minute.
        loading = false;
        lastTimeLoading = System.currentTimeMillis();
        if (activity != null && activity instanceof ReservationLoader) {
            ((ReservationLoader) activity).onReservationsLoadingStatusChange(getLoadingStatus());
        }
    }

    /**
     * Минута с момента последней загрузки
     */
    private boolean timeToUpdate() {
        // True only when the last finished load is more than 60000 ms old; with no stamp it is
        // false.
        return lastTimeLoading != null && System.currentTimeMillis() - lastTimeLoading > 60 * 1000;
    }

    /**
     * Отмена бронирования
     *
     * @param extras данные для отправки
     */
    public void cancelReservation(Bundle extras) {
        if (extras != null) {

            // A missing or non-positive id is sent as null.
            Long reservationId = extras.getLong("reservation_id", 0);

            CancelServiceModel cancelServiceModel = new CancelServiceModel(hawkHelper.getToken(),
                    extras.getString("server_id"),
                    extras.getString("external_date"),
                    extras.getString("mileage"),
                    reservationId > 0 ? reservationId : null
            );

            // The request is sent only when the activity implements ReservationLoader; it first
            // gets status 0 so it can show progress.
            if (activity instanceof ReservationLoader) {
                ((ReservationLoader) activity).onReservationsLoadingStatusChange(0);

                CommonUtils.applyApiConversion(retrofit.cancelReservation(cancelServiceModel)
                                .subscribeOn(Schedulers.computation()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<CancelReservation>() {
                            @Override
                            public void onDataError(AppError error) {
                                if (activity != null) {
                                    if (activity instanceof ReservationLoader) {
                                        ((ReservationLoader) activity).onReservationCancel(error.getMessage());
                                    }
                                    // Restores the status from whatever list is still held.
                                    setupReservation();
                                }
                            }

                            @Override
                            public void onDataLoad(CancelReservation data) {
                                if (activity != null) {
                                    if (data != null) {
                                        if (activity instanceof ReservationLoader) {
                                            ((ReservationLoader) activity).onReservationCancel(data.getMessage());
                                        }
                                    }
                                    // Reloads whether or not the response had a body.
                                    forceLoad();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Принудительная загрузка резервов
     *
     * @return состояние
     */
    public int forceLoad() {
        Log.e("RRRR", "FORCE");
        // With both the list and the stamp cleared, load() skips the cache unless a request is
        // already running or the user is logged out.
        reservationsList = null;
        lastTimeLoading = null;
        isForceLoad = true;
        return load();
    }

    public List<Service> getReservationsList() {
        return reservationsList;
    }

    /**
     * Обновить список
     *
     * @return внутреннее состояние, в зависимости от которого обновляется UI
     */
    public int load() {
        int state;
        String phone = hawkHelper.getUserPhone();
        // Without a stored phone no request is made and the cached list is dropped.
        if (phone != null) {
            isForceLoad = false;
            // isTokenChange() is the first operand and updates the stored token, so it runs on
            // every call. The cache is used when the token is unchanged, something was loaded
            // under a minute ago, a request is running (its result comes later through
            // ReservationLoader), or the user is logged out.
            if ((!isTokenChange() && (reservationsList != null || lastTimeLoading != null) && !(timeToUpdate())) || loading
                    || !hawkHelper.isLogin()) {
                // While a request runs, its result comes later through ReservationLoader, so only
                // the status is read here.
                if (!loading) {
                    setupReservation();
                }
                state = getLoadingStatus();
            } else {
                // Set before subscribing so calls made meanwhile take the cache branch instead of
                // starting a second request.
                loading = true;
                // The response is delayed by 500 ms. The list is wrapped in Optional because
                // RxJava 2 cannot emit null.
                CommonUtils.applyApiConversion(retrofit.loadCurrentReservations(hawkHelper.getToken(), phone)
                                .subscribeOn(Schedulers.computation())
                                .delay(500, TimeUnit.MILLISECONDS))
                        .flatMap(reservationResponse -> Single.just(convertToList(reservationResponse)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Optional<List<Service>>>(getCompositeDisposable()) {
                            @Override
                            public void onDataError(AppError error) {
                                setupReservation();
                            }

                            @Override
                            public void onDataLoad(Optional<List<Service>> result) {
                                Log.e("RRRR", "refresh " + result.get());
                                reservationsList = result.orNull();
                                setupReservation();
                            }
                        });
                // The final status reaches the activity through setupReservation() once the
                // response arrives.
                state = 0;
            }
        } else {
            Log.e("RRRR", "phone null");
            reservationsList = null;
            // Reports 3 or 1, as getLoadingStatus() does for an empty list.
            if (TextUtils.isEmpty(phone) || !hawkHelper.isLogin()) {
                state = 3;
            } else {
                state = 1;
            }
        }
        return state;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        // Repeats a forced load that has not yet reached a load() with a phone number.
        if (isForceLoad) {
            load();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The running request is disposed with the composite, so the next load starts a new one.
        loading = false;
    }
}

/*
 * Drives a reservation screen by holding the chosen car, services, service station, date and time,
 * photos and user data in DTO fields, and rebuilding the view's item list from them through
 * getReservationField after each change. Applying a car (setupLastActiveCar or checkAndSetCar)
 * sets the VIN, which may clear services and then seed them from the constructor's preselection.
 * Adding services loads the matching stations; a single station is picked at once, which loads the
 * available days, and choosing a day loads its time slots. reserve sends the assembled request,
 * then tries to store the reservation in the device calendar and in local storage before closing
 * the screen. Network and storage calls subscribe on computation threads and are observed on the
 * main thread before they reach the view. onFirstViewAttach must run before the other methods,
 * since it creates the DTOs they all read.
 */
package ru.jalvetix.mobile.controllers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.DTO.AutoDTO;
import ru.jalvetix.mobile.domain.DTO.CarServiceDTO;
import ru.jalvetix.mobile.domain.DTO.CrossServices;
import ru.jalvetix.mobile.domain.DTO.DateDTO;
import ru.jalvetix.mobile.domain.DTO.PhotosDTO;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.DTO.UserDataDTO;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.ReservationBtnEnroll;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.domain.remote.CarServicesRequest;
import ru.jalvetix.mobile.domain.remote.ReservationCreateRequest;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.GoogleCalendarHelper;
import ru.jalvetix.mobile.helpers.ProfileInfoUpdateHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.mvp_models.PhotoModel;
import ru.jalvetix.mobile.mvp_models.operations.PhotoModelOperations;
import ru.jalvetix.mobile.mvp_views.ReservationView;
import ru.jalvetix.mobile.presentation.dialog.TimesDialog;

@InjectViewState
public class ReservationFragmentController extends MvpPresenter<ReservationView> {

    public static final int DATE_DIALOG = 105;
    public static final int TAKE_PHOTO = 106;
    public static final int OPEN_GALLERY = 107;
    /**
     * Category value passed to the analytics helper when checkFreeServices adds the single
     * available free service by itself.
     */
    public static final String FREE = "free";
    public static final int MAX_SERVICES = 5;
    public static final int CHECK_PROMO = 108;
    /**
     * Compared with the typeReserve argument of reserve: when equal, the logout variant of the
     * order-done event is sent instead of the parameterised one.
     */
    public static final String UNREGISTERED = "UNREGISTERED";

    /**
     * Selected services; replaced by a new empty instance when services are cleared or a repair
     * group is picked, so a reference to it should not be kept across calls.
     */
    public ServicesDTO servicesDTO;
    public HawkHelper hawkHelper;
    /**
     * Chosen service station plus the list it was picked from; rebuilt from
     * servicesDTO.isCompleted(), carServicesList and location whenever the services change, which
     * drops any earlier station choice.
     */
    public CarServiceDTO carService;
    public PhotosDTO photosDTO;
    public RetrofitService retrofit;
    public PhotoModelOperations photoModel;
    /**
     * Chosen day, the available days and the time slot; clearDateField replaces it with a fresh
     * DateDTO whenever the station or the services change.
     */
    public DateDTO dateReservation;
    public UserDataDTO userData;
    /**
     * Stations able to do the selected services, as returned by the last carServices request; null
     * before the first request and set to an empty list while a request is running.
     */
    public List<AutoService> carServicesList;
    public AutoDTO auto;
    /**
     * True when the constructor got at least one free service id; it sends initServicesParam into
     * the free-service flow and is the value singleMod falls back to when services are cleared or
     * removed.
     */
    public boolean isFreeServices;
    public ArrayList<String> preFreeServicesIds;
    /**
     * Last location passed to onConnected; it is read only when a new CarServiceDTO is built, so
     * it must be set before a rebuild to reach the station data.
     */
    public Location location;
    /**
     * Id of the service slot being edited, set by startServiceChooseFragmentForResult or
     * clearServices and passed as the first argument of every servicesDTO.addService call here.
     */
    public String tempServiceId;

    /**
     * Non-null marks a gift reservation: it locks the chooser to the tire group, keeps the current
     * service when the car changes, and is sent with both the days request and the reservation.
     */
    public Integer giftId;
    public boolean birthdayDiscount;
    public String fixedCategory;
    /**
     * True when just one service may be chosen; set for a preselected group, for a repair group
     * and for the -3 preselection. It changes how service rows are built and makes the station
     * callback complete the choice at once instead of asking for cross-services.
     */
    public boolean singleMod;
    public ArrayList<String> servicesIds;
    public String idGroup;
    public String nameGroup;
    public String preSelectedServiceId;
    public String pushType;
    public ServiceItem preSelectedService;
    /**
     * Holds the pending days or time-slot request; initDate and setCurrentDate dispose it and
     * create a new one, so an earlier request is cancelled before the next one starts.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean isPreSelectedCar;

    public AnalyticsEventsInterface yandexAnalytics;

    /**
     * Stores the launch arguments. When idGroup is given the screen starts in single mode with a
     * ServiceItem built from preSelectedServiceId, oneCId, name, price, bonusPrice and currency;
     * otherwise only the raw id is kept for initServicesParam to resolve. Nothing is loaded here
     * and the DTOs are created later in onFirstViewAttach.
     */
    public ReservationFragmentController(boolean isPreSelectedCar, Integer giftId, boolean birthdayDiscount, String fixedCategory,
                                         ArrayList<String> servicesIds, String idGroup, String nameGroup, String preSelectedServiceId,
                                         String oneCId, String name, String price, String bonusPrice, String pushType, ArrayList<String> preFreeServicesIds,
                                         Currency currency) {
        hawkHelper = FitApp.getHawkHelper();
        yandexAnalytics = FitApp.getAnalyticsHelper();

        this.giftId = giftId;
        this.birthdayDiscount = birthdayDiscount;
        this.fixedCategory = fixedCategory;
        this.servicesIds =  servicesIds;
        this.idGroup = idGroup;
        this.nameGroup =  nameGroup;
        if (idGroup != null) {
            singleMod = true;

            // The preselected item is kept so initServicesParam can add it under idGroup without a
            // catalogue lookup.
            preSelectedService = new ServiceItem(preSelectedServiceId, name, price, bonusPrice, currency);
            preSelectedService.setOneCId(oneCId);
        } else {
            this.preSelectedServiceId = preSelectedServiceId;
        }
        this.pushType = pushType;
        this.isPreSelectedCar = isPreSelectedCar;
        // Example: preFreeServicesIds ["A"] gives true, while null or an empty list gives false.
        isFreeServices = preFreeServicesIds != null && preFreeServicesIds.size() > 0;
        this.preFreeServicesIds = preFreeServicesIds;

        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        photoModel = new PhotoModel();
    }

    /**
     * Creates every DTO before the first list is built, because getReservationField and the car
     * lookup read them; the station DTO starts from a null carServicesList and whatever location
     * is already known.
     */
    @Override
    public void onFirstViewAttach() {
        auto = new AutoDTO(false);
        servicesDTO = new ServicesDTO();
        photosDTO = new PhotosDTO();
        carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
        dateReservation = new DateDTO();
        userData = new UserDataDTO();

        // The car lookup is asynchronous, so the list emitted below may show no car yet; a second
        // list follows once a stored car is applied.
        setupLastActiveCar();
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
    }

    /**
     * Applies the stored car whose VIN equals the saved active VIN, together with its index in the
     * stored list. A null saved VIN is swapped for an empty string so the comparison needs no null
     * check; no match leaves the screen without a car.
     */
    private void setupLastActiveCar() {
        String activeVin = hawkHelper.getUserActiveVin();
        String lastVin = activeVin == null ? "" : activeVin;
        Single.zip(FitApp.getRealmHelper().getCars(), Single.just(lastVin), (cars, vin) -> {
            // Returns the first car with a matching VIN and its position, so a match at index 2
            // gives (car, 2); Pair(null, null) marks no match and is filtered out below, so
            // nothing is emitted.
            if (cars != null && !cars.isEmpty()) {
                for (int i = 0; i < cars.size(); i++) {
                    Car car = cars.get(i);
                    if (car != null && car.getVin_number() != null && car.getVin_number().equals(vin)) {
                        return new Pair<>(car, i);
                    }
                }
            }
            return new Pair<>(null, null);
        })
                .filter(pair -> pair.first != null && pair.second != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> checkAndSetCar((Car) pair.first, (Integer) pair.second, true));
    }

    /**
     * Applies a stored car at the given list position. A car with mark, model and body type set is
     * made active through setVin and, on success, may seed the initial services; a car missing any
     * of them only moves the card and opens the edit dialog. isNotify decides whether the list is
     * rebuilt as well; a null car does nothing.
     */
    public void checkAndSetCar(Car car, int carPosition, boolean isNotify) {
        if (car != null) {
            if (!TextUtils.isEmpty(car.getCar_mark_id()) && !TextUtils.isEmpty(car.getCar_model_id()) && !TextUtils.isEmpty(car.getBody_type())) {
                setVin(car.getVin_number()).subscribe(success -> {
                    if (success) {
                        // Without a gift this runs after every successful car change, after
                        // onCarChange has already cleared the old services; a gift that already
                        // has a service keeps it.
                        if (giftId == null || servicesDTO.getServicesList().size() <= 0) {
                            initServicesParam();
                        }
                        getViewState().setCarCardPosition(carPosition);
                        if (isNotify) {
                            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
                        }
                    }
                });
            } else {
                getViewState().setCarCardPosition(carPosition);
                if (isNotify) {
                    // The edit dialog opens after the refreshed list is set, so it appears over
                    // the updated screen.
                    getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                        getViewState().setData(list);
                        getViewState().showEditCarDialog();
                    });
                } else {
                    getViewState().showEditCarDialog();
                }
            }
        }
    }

    /**
     * Turns the launch arguments into the first selected service: free services take priority,
     * then a preselected group, then preSelectedServiceId read as a number, then the servicesIds
     * list.
     */
    private void initServicesParam() {
        if (isFreeServices) {
            checkFreeServices();
        } else {
            if (idGroup != null) {
                servicesDTO.addService(tempServiceId, idGroup, nameGroup, preSelectedService.getId(),
                        preSelectedService.getOneCId(), preSelectedService.getName(), preSelectedService.getPrice(),
                        preSelectedService.getBonusPrice(), null, false, giftId == null, giftId != null,
                        preSelectedService.getCurrency());
                onServicesChange(true);
            } else {
                // A null or non-numeric id leaves -1, which reaches only the servicesIds fallback.
                // Example: "-3" adds the fixed repair entry, "-2" opens the tire chooser, "15"
                // looks up service 15 in the catalogue.
                long id = -1;
                try {
                    id = Long.parseLong(preSelectedServiceId);
                } catch (NumberFormatException ignore) {
                }
                if (id == -2) {
                    // Opens the chooser on the tire group with request code 2 instead of adding a
                    // service directly.
                    this.startServiceChooseFragmentForResult(2, null, "tire", fixedCategory, "test");
                } else if (id == -3) {
                    singleMod = true;
                    // Adds a fixed entry whose group and service id are both "repair", which is
                    // the service id canReserve looks for.
                    servicesDTO.addService(tempServiceId, "repair", "Оценка стоимости ремонта по фото", "repair",
                            null, null, null, null, null, false, false, true, null);
                    onServicesChange(true);
                } else if (id > -1) {
                    // Any non-negative id is looked up as a single service; otherwise the first id
                    // in servicesIds found in the catalogue is used.
                    getServiceGroup(preSelectedServiceId);
                } else if (servicesIds != null && !servicesIds.isEmpty()) {
                    getServiceGroup(servicesIds);
                }
            }
        }
    }

    /**
     * Sends just the name from userData to the owner update and passes the returned owner to the
     * profile update helper; an error is shown as a message dialog.
     */
    public void saveName() {
        CommonUtils.applyApiConversion(retrofit.updateOwner(new CreateCar(hawkHelper.getToken(), userData.getName(), null, null))
                .subscribeOn(Schedulers.computation()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataError(AppError appError) {
                        getViewState().showMessageDialog(appError.getMessage());
                    }

                    @Override
                    public void onDataLoad(Object o) {
                        ProfileInfoUpdateHelper.update((CreateCar.Owner) o);
                    }
                });
    }

    /**
     * Requests the available days for the first selected service at the chosen station, after
     * disposing any pending request; nothing is requested while no service is selected. Days are
     * stored and the list rebuilt, an empty answer shows the conversion message, and an error
     * rebuilds the list and then shows the error.
     */
    @SuppressLint("CheckResult")
    public void initDate() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();

        ApiSubscriber subscriber = new ApiSubscriber<List<String>>() {
            @Override
            public void onDataError(AppError appError) {
                 getReservationField().observeOn(AndroidSchedulers.mainThread())
                         .subscribe(list -> {
                    getViewState().setData(list);
                    getViewState().showMessageDialog(appError.getMessage());
                });
            }

            @Override
            public void onDataLoad(List<String> result) {
                if (result != null && !result.isEmpty()) {
                    dateReservation.setDays(result);
                    getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
                } else {
                    getViewState().showMessageDialog(ResourceHelper.getStringFromRes(R.string.conversion));
                }
            }
        };

        // servicesDTO is null before onFirstViewAttach, and an empty selection has no service to
        // ask days for.
        if (servicesDTO != null && !servicesDTO.getServiceIdList().isEmpty()) {
            FitApp.getRealmHelper()
                    .getCityId()
                    .flatMap(cityId -> CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                            .days(hawkHelper.getToken(), cityId.orNull(), servicesDTO.getServiceIdList().get(0),
                                    carService.getId(), giftId, birthdayDiscount)))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            // Added after subscribe so the next initDate or setCurrentDate can dispose it.
            compositeDisposable.add(subscriber);
        }
    }

    /**
     * Shows the progress dialog, builds the request once the city id is known, sends it and pairs
     * the request with the response so the success path can count the services sent. typeReserve
     * picks the analytics event and cost is recorded as the order sum; the progress dialog is
     * hidden in onReserve on success or in onDataError.
     */
    @SuppressLint("CheckResult")
    public void reserve(Activity activity, String typeReserve, Integer cost) {
        getViewState().showReservationProgressDialog(true);
        FitApp.getRealmHelper()
                .getCityId()
                .flatMap(cityId -> {
                    // Built inside flatMap, so it reflects the state at the moment the city id
                    // arrives rather than when reserve was called.
                    ReservationCreateRequest reservationData = getReservationData(cityId.orNull());
                    return CommonUtils.applyApiConversion(retrofit.serviceEnrollImmediately(reservationData)
                            .subscribeOn(Schedulers.computation()))
                            .map(data -> new Pair<>(reservationData, data));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Pair<ReservationCreateRequest, Data>>() {
                    @Override
                    public void onDataLoad(Pair<ReservationCreateRequest, Data> result) {
                        yandexAnalytics.onCounterProfileAttribute(AnalyticsProfileEvents.service_count,
                                result.first.getServices().size());
                        yandexAnalytics.onCounterProfileAttribute(AnalyticsProfileEvents.order_summ, cost);
                        // typeReserve must be non-null here, since equals is called on it.
                        if (typeReserve.equals(UNREGISTERED)) {
                            yandexAnalytics.onEvent(AnalyticsEvents.order_done_logout);
                        } else {
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_done,
                                    OrderInitHelper.getEventOrderSingleParam(typeReserve));
                        }
                        onReserve(result.second, result.first, activity);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        getViewState().showReservationProgressDialog(false);
                        getViewState().showMessageDialog(error.getMessage());
                    }
                });
    }

    /**
     * Hides the progress dialog, sends a push analytics action when pushType is "news" or "to",
     * then hands off to the calendar save; any other pushType sends nothing.
     */
    private void onReserve(Data data, ReservationCreateRequest request, Activity activity) {
        getViewState().showReservationProgressDialog(false);

        if (pushType != null) {
            if (pushType.equals("news")) {
                AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_news, R.string.push_action_open_reservation_from_news);
            } else if (pushType.equals("to")) {
                AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_to, R.string.push_action_add_reservation_to);
            }
        }

        saveService(data, request, activity);
    }

    /**
     * Rebuilds the station DTO and clears the date after a service change. An invalid or
     * other-only selection needs no stations, so no request is made; otherwise stations are
     * reloaded when none are known yet or change is true. With valid services, a known station
     * list and change false, the current station and date are kept.
     */
    private void onServicesChange(boolean change) {
        if (!servicesDTO.isValid() || servicesDTO.otherServiceOnly()) {
            carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
            clearDateField();
        } else if (carServicesList == null || carServicesList.isEmpty() || change) {
            carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
            clearDateField();
            checkOnlyOneCarServicesAvailable();
        }
    }

    /**
     * Loads the catalogue and adds the first id from servicesIds that exists in it, searching ids
     * in list order, so ["7", "3"] adds 7 when both exist. If none is found the selection is
     * replaced by an empty ServicesDTO and the list rebuilt; on a load error only the progress
     * dialog is hidden.
     */
    private void getServiceGroup(ArrayList<String> servicesIds) {
        getViewState().showProgressDialog(true);
        loadServiceCategory()
                .map(data -> {
                    for (int i = 0; i < servicesIds.size(); i++) {
                        String serviceId = servicesIds.get(i);
                        for (ServiceCategory category : data) {
                            for (ServiceGroupItem item : category.getGroups()) {
                                for (ServiceItem serviceItem : item.getServices()) {
                                    if (serviceItem.getId().equals(serviceId)) {
                                        return new Pair<>(item, serviceItem);
                                    }
                                }
                            }
                        }
                    }
                    return new Pair<>(null, null);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object data) {
                        Pair pair = (Pair) data;
                        if (pair.first != null && pair.second != null) {
                            servicesDTO.addService(tempServiceId, ((ServiceGroupItem) pair.first).getId(),
                                    ((ServiceGroupItem) pair.first).getName(), ((ServiceItem) pair.second).getId(),
                                    ((ServiceItem) pair.second).getOneCId(), ((ServiceItem) pair.second).getName(),
                                    ((ServiceItem) pair.second).getPrice(), ((ServiceItem) pair.second).getBonusPrice(),
                                    null, false, false, giftId != null, ((ServiceItem) pair.second).getCurrency());
                            onServicesChange(true);
                        } else {
                            servicesDTO = new ServicesDTO();
                            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
                        }
                    }

                    @Override
                    public void onDataError(AppError appError) {
                    }

                    @Override
                    public void hideProgressIndicator() {
                        getViewState().showProgressDialog(false);
                    }
                });
    }

    /**
     * Same catalogue search for one id; a hit is added and stations reloaded, while a miss or an
     * error only rebuilds the list.
     */
    private void getServiceGroup(String serviceId) {
        getViewState().showProgressDialog(true);
        loadServiceCategory()
                .map(data -> {
                    for (ServiceCategory category : data) {
                        for (ServiceGroupItem item : category.getGroups()) {
                            for (ServiceItem serviceItem : item.getServices()) {
                                if (serviceItem.getId().equals(serviceId)) {
                                    return new Pair<>(item, serviceItem);
                                }
                            }
                        }
                    }
                    return new Pair<>(null, null);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void hideProgressIndicator() {
                        getViewState().showProgressDialog(false);
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        getReservationField()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> getViewState().setData(list));
                    }

                    @Override
                    public void onDataLoad(Object data) {
                        Pair pair = (Pair) data;
                        if (pair.first != null && pair.second != null) {
                            // True without a gift, or for a gift whose group id is "tire".
                            boolean useForChoose = giftId == null || "tire".equals(((ServiceGroupItem) pair.first).getId());
                            servicesDTO.addService(tempServiceId, ((ServiceGroupItem) pair.first).getId(),
                                    ((ServiceGroupItem) pair.first).getName(), ((ServiceItem) pair.second).getId(),
                                    ((ServiceItem) pair.second).getOneCId(), ((ServiceItem) pair.second).getName(),
                                    ((ServiceItem) pair.second).getPrice(), ((ServiceItem) pair.second).getBonusPrice(),
                                    null, false, useForChoose, giftId != null, ((ServiceItem) pair.second).getCurrency());
                            onServicesChange(true);
                        } else {
                            getReservationField()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> getViewState().setData(list));
                        }
                    }
                });
    }

    /**
     * Loads the catalogue and the current list together, keeps the free services found in the
     * catalogue and branches on their count: exactly one is added at once with an analytics event,
     * none shows the not-available message, several open the free-service chooser.
     */
    private void checkFreeServices() {
        getViewState().showProgressDialog(true);
        Single<List<ServiceCategory>> serviceCategories = loadServiceCategory();
        Single<List<Object>> fields = getReservationField();
        // zip waits for both sources; an error in either reaches onDataError, which hides the
        // progress dialog and shows the message.
        Single.zip(serviceCategories, fields, Pair::new)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Pair<List<ServiceCategory>, List<Object>>>() {
                    @Override
                    public void onDataError(AppError appError) {
                        hideProgressAndShowError(appError);
                    }

                    @Override
                    public void onDataLoad(Pair<List<ServiceCategory>, List<Object>> result) {
                        List<ServicesDTO.ServiceDTO> availableFreeServices = getAvailableFreeServicesList(result.first);
                        servicesDTO.setAvailableFreeServices(availableFreeServices);
                        // The list is shown before the service is added; when onServicesChange
                        // starts a station request, its callback rebuilds the list again.
                        getViewState().setData(result.second);
                        if (availableFreeServices.size() == 1) {
                            ServicesDTO.ServiceDTO dto = availableFreeServices.get(0);
                            String eventValue = OrderInitHelper.getEventValueWithServiceCategory(FREE, dto.getNameGroup(), dto.getNameService());
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.choose_service, eventValue);
                            servicesDTO.addService(tempServiceId, dto.getIdGroup(), dto.getNameGroup(),
                                    dto.getServiceId(), dto.getOneCId(), dto.getNameService(), null, null,
                                    null, true, false, false, dto.getCurrency());
                            onServicesChange(true);
                        } else if (availableFreeServices.size() == 0) {
                            getViewState().showMessageDialog(ResourceHelper.getStringFromRes(R.string.services_not_available));
                        } else {
                            getViewState().setData(result.second);
                            getViewState().startFreeServicesChooseFragment(availableFreeServices);
                        }
                    }

                    @Override
                    public void hideProgressIndicator() {
                        getViewState().showProgressDialog(false);
                    }
                });
    }

    /**
     * Walks the catalogue in order and keeps each item whose oneCId is still in a working copy of
     * preFreeServicesIds, removing one occurrence once matched so a repeated catalogue item is
     * added once per listed id. It stops as soon as every id is matched. Example: ids [A, B] with
     * only A in the catalogue give one entry after a full scan. Reached only when isFreeServices
     * holds, which requires preFreeServicesIds to be non-null.
     */
    private List<ServicesDTO.ServiceDTO> getAvailableFreeServicesList(List<ServiceCategory> categories) {
        List<String> preFreeServices = new ArrayList<>(preFreeServicesIds);
        List<ServicesDTO.ServiceDTO> availableFreeServices = new ArrayList<>();
        for (ServiceCategory category : categories) {
            for (ServiceGroupItem group : category.getGroups()) {
                for (ServiceItem item : group.getServices()) {
                    if (preFreeServices.contains(item.getOneCId())) {
                        preFreeServices.remove(item.getOneCId());
                        ServicesDTO.ServiceDTO serviceDTO = new ServicesDTO.ServiceDTO(group.getId(), group.getName(),
                                item.getId(), item.getOneCId(), item.getName(), null, null, item.getDescription(), true,
                                true, false, item.getCurrency());
                        availableFreeServices.add(serviceDTO);
                    }
                    if (preFreeServices.isEmpty()) {
                        break;
                    }
                }
                if (preFreeServices.isEmpty()) {
                    break;
                }
            }
            if (preFreeServices.isEmpty()) {
                break;
            }
        }
        return availableFreeServices;
    }

    @SuppressLint("CheckResult")
    private Single<List<ServiceCategory>> loadServiceCategory() {
        return CommonUtils.applyApiConversion(FitApp.getRealmHelper().getCityId()
                .flatMap(cityId -> retrofit.serviceCategories(hawkHelper.getToken(), cityId.orNull(),
                        auto.getBodyId(), auto.getModelId())));
    }

    /**
     * Marks the choice complete only when stations exist and any repair entry already has a
     * description. Without stations it shows the no-stations message; without a description the
     * chooser is reopened for it. With exactly one station it is selected at once, which also
     * requests the days.
     */
    public void completeServicesChoose() {
        boolean services = carServicesList != null && !carServicesList.isEmpty();
        boolean message = addRepairServiceMessage();
        servicesDTO.setCompleted(services && message);
        if (!services) {
            getViewState().showMessageDialog(FitApp.getContext().getString(R.string.no_stations_found));
        } else if (message) {
            // The station DTO is rebuilt as completed so its rows reflect the finished service
            // choice.
            carService = new CarServiceDTO(true, carServicesList, location);
            if (carServicesList != null && carServicesList.size() == 1) {
                completeCarServicesChoose(carServicesList.get(0));
            }
            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
        }
    }

    private boolean addRepairServiceMessage() {
        if (servicesDTO.isRepairService()) {
            String s = servicesDTO.getServicesList().get(0).getDescription();
            // A repair entry whose description is missing or equals its group name counts as not
            // yet described; canReserve applies the same test.
            if (s == null || s.equalsIgnoreCase(servicesDTO.getServicesList().get(0).getNameGroup())) {
                // Request code 4 opens the chooser with no service, group or category; addService
                // handles a result with no group but a message by storing it on the repair
                // selection and calling completeServicesChoose again.
                startServiceChooseFragmentForResult(4, null, null, null, "test");
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void checkOnlyOneCarServicesAvailable() {
        getViewState().showProgressDialog(true);
        // Emptied before the request so code running meanwhile sees no stations instead of the
        // previous list.
        carServicesList = new ArrayList<>();
        CommonUtils.applyApiConversion(FitApp.getRealmHelper().getCityId()
                .flatMap(cityId -> retrofit.carServices(new CarServicesRequest(servicesDTO.getServiceIdsWithoutOther(),
                        cityId.orNull(), hawkHelper.getToken())))).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<AutoService>>() {
                    @Override
                    public void hideProgressIndicator() {
                        getViewState().showProgressDialog(false);
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        hideProgressAndShowError(appError);
                    }

                    @Override
                    public void onDataLoad(List<AutoService> result) {
                        carServicesList = result;
                        carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
                        if (carServicesList != null && !carServicesList.isEmpty()) {
                            if (giftId != null || servicesDTO.isRepairService() || singleMod) {
                                completeServicesChoose();
                            } else if (!servicesDTO.isCompleted()) {
                                checkCrossServices();
                            }
                        } else {
                            carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
                            clearDateField();
                            getViewState().showMessageDialog(FitApp.getContext().getString(R.string.no_stations_found));
                        }
                        // Rebuilt on every success, after any completeServicesChoose call above
                        // has already updated the state.
                        getReservationField()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> getViewState().setData(list));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkCrossServices() {
        // Cross-services are looked up for the most recently added service, so nothing is asked
        // when there is none.
        if (servicesDTO.getLastAddedId() != null && !servicesDTO.getLastAddedId().isEmpty()) {
            getViewState().showProgressDialog(true);
            // Sends the body id, the last added id and every selected id as an array; the result
            // is stored on servicesDTO and the list rebuilt.
            CommonUtils.applyApiConversion(FitApp.getRealmHelper().getCityId()
                    .flatMap(cityId -> retrofit.getCrossServices(hawkHelper.getToken(), cityId.orNull(),
                            auto.getBodyId(), servicesDTO.getLastAddedId(),
                            servicesDTO.getServiceIdList().toArray(new String[servicesDTO.getServiceIdList().size()]))))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<List<CrossServices>>() {
                        @Override
                        public void onDataError(AppError appError) {
                            hideProgressAndShowError(appError);
                        }

                        @Override
                        public void onDataLoad(List<CrossServices> result) {
                            getViewState().showProgressDialog(false);
                            servicesDTO.setCrossServicesList(result);
                            getReservationField()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> getViewState().setData(list));
                        }
                    });
        }
    }

    private void hideProgressAndShowError(AppError appError) {
        getViewState().showProgressDialog(false);
        getViewState().showMessageDialog(appError.getMessage());
    }

    /**
     * Applies a result from the service chooser. Group "other" adds a free-text entry without
     * forcing a station reload; a repair group replaces all services and sets single mode; any
     * other group adds a normal service and reloads stations; no group but a message sets the
     * repair description and completes the choice. The list is rebuilt in every case.
     */
    public void addService(Intent data) {
        String groupId = data.getStringExtra("serviceGroupId");
        List<Currency> currencies = data.getParcelableArrayListExtra("serviceCurrency");
        // Only the first returned currency is used; a missing or empty list gives null.
        Currency currency = (currencies == null || currencies.isEmpty()) ? null : currencies.get(0);
        if ("other".equals(groupId)) {
            servicesDTO.addService(tempServiceId, groupId, "Другие услуги", groupId,
                    null, null, null, null,
                    data.getStringExtra("otherServiceMessage"),
                    false, true, false, currency);
            // change is false, so stations are reloaded only if none are known; singleMod is reset
            // after this call, and the station callback that reads it runs later and sees false.
            onServicesChange(false);
            singleMod = false;
        } else if (groupId != null) {
            if ("repair".equals(groupId)) {
                singleMod = true;
                // A repair service stands alone: the previous selection is dropped before it is
                // added.
                servicesDTO = new ServicesDTO();
            } else {
                singleMod = false;
            }
            servicesDTO.addService(tempServiceId, groupId, data.getStringExtra("serviceGroupName"),
                    data.getStringExtra("serviceId"),
                    data.getStringExtra("serviceOneCId"),
                    data.getStringExtra("serviceName"),
                    data.getStringExtra("servicePrice"),
                    data.getStringExtra("serviceBonusPrice"),
                    null, false, true, giftId != null, currency);
            onServicesChange(true);
        } else {
            String message = data.getStringExtra("otherServiceMessage");
            // A message without a group is applied only to a repair selection; otherwise it is
            // ignored apart from the list rebuild below.
            if (message != null && !message.isEmpty()) {
                if (servicesDTO.isRepairService()) {
                    servicesDTO.setMessage(message);
                    completeServicesChoose();
                }
            }
        }
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
    }

    /**
     * Resets the services after a car change. A gift keeps its first service and, when the new car
     * is valid, looks it up again for that car; a fixed category in single mode only remembers the
     * first service id; otherwise everything is cleared, singleMod returns to its free-services
     * value and the station and date are reset.
     */
    private void clearServices() {
        if (giftId != null) {
            if (auto.isValid() && servicesDTO.getServicesList().size() > 0) {
                tempServiceId = servicesDTO.getServicesList().get(0).getServiceId();
                getServiceGroup(tempServiceId);
            }
        } else if (fixedCategory != null && singleMod) {
            if (servicesDTO.getServicesList().size() > 0) {
                tempServiceId = servicesDTO.getServicesList().get(0).getServiceId();
            }
        } else {
            servicesDTO = new ServicesDTO();
            singleMod = isFreeServices;
            carService = new CarServiceDTO(servicesDTO.isCompleted(), carServicesList, location);
            clearDateField();
        }
    }

    /**
     * Sets the chosen station; the date is reset and the days reloaded only when
     * carService.setService returns true, so repeating the current choice keeps the date. A null
     * station does nothing.
     */
    public void completeCarServicesChoose(AutoService selected) {
        if (selected != null) {
            if (carService.setService(selected)) {
                dateReservation = new DateDTO();
                initDate();
                getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
            }
        }
    }



    /**
     * Adds an empty Images placeholder at once so the new slot shows while uploading, and allows
     * at most four images counting placeholders. On success the placeholder is filled in place
     * with the returned id and image fields; on failure it is removed and the error shown.
     */
    public void loadPhoto(String imagePath) {
        // Pending uploads count toward the limit: with three images and one upload running, a
        // further call is refused.
        if (photosDTO.getImages().size() < 4) {
            Images placeholder = new Images();
            photosDTO.getImages().add(placeholder);
            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
            photoModel.loadPhoto(imagePath).subscribe(new ApiSubscriber<Images>() {
                @Override
                public void onDataError(AppError failure) {
                    photosDTO.getImages().remove(placeholder);
                    getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                        getViewState().setData(list);
                        getViewState().showMessageDialog(failure.getMessage());
                    });
                }

                @Override
                public void onDataLoad(Images data) {
                    // The placeholder added for this upload is the slot it fills.
                    Images images = placeholder;
                    images.setId(data.getId());
                    images.setMedium(data.getMedium());
                    images.setImage(data.getImage());
                    getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
                }
            });
        } else {
            getViewState().showMessageDialog(ResourceHelper.getStringFromRes(R.string.max_count_photo_4));
        }
    }

    /**
     * Builds the item list the view renders, in a fixed order: car fields, services, then either
     * the station and photo block for a single-mode repair or the station and date fields unless
     * only "other" services are chosen, then the user form for a guest repair, and last the enroll
     * button when canReserve allows. For a logged-in user it also copies name, phone and VIN into
     * userData. Nothing reaches the view until the caller subscribes.
     */
    public Single<List<Object>> getReservationField() {
        Single<List<Object>> field = auto.getAutoListField();
        return field.map(list -> {
            List<Object> newList = new ArrayList<>();
            newList.addAll(list);
            // Service rows get a single-choice flag (single mode or gift) and a check of whether
            // the car is valid.
            newList.addAll(servicesDTO.getListFieldServices(singleMod || giftId != null, auto::isValid));
            if (singleMod && servicesDTO.isRepairService()) {
                newList.addAll(carService.getField(servicesDTO::isValid));
                if (carService.isValid()) {
                    // The header is added before setType(5) runs, but it is the same object, so
                    // the list holds a header with item number 4 and type 5 followed by the photo
                    // block.
                    ReservationHeader header = new ReservationHeader();
                    header.setActive(true);
                    header.setItemNumber(4);
                    newList.add(header);
                    header.setType(5);
                    newList.add(photosDTO);
                }
            } else if (!servicesDTO.otherServiceOnly()) {
                newList.addAll(carService.getField(servicesDTO::isValid));
                newList.addAll(dateReservation.getDateField(carService::isValid));
            }
            // A logged-in user's stored name and phone are copied in, with a missing name or VIN
            // turned into an empty string; the phone is copied as stored, so a null phone makes
            // canReserve return false.
            if (hawkHelper.isLogin()) {
                String userName = hawkHelper.getUserName();
                String userPhone = hawkHelper.getUserPhone();
                String userVin = auto.getCar() == null ? null : auto.getCar().getVin_number();
                if (userName == null || userName.isEmpty()) userName = "";
                if (userVin == null || userVin.isEmpty()) userVin = "";
                userData.setName(userName);
                userData.setPhone(userPhone);
                userData.setVinNumber(userVin);
            } else if (singleMod && servicesDTO.isRepairService()) {
                newList.add(userData);
            }
            if (canReserve()) {
                newList.add(new ReservationBtnEnroll());
            }
            return newList;
        });
    }

    /**
     * Requires mark, model and body ids and at least one service. Any repair or standard service
     * needs a station; a standard service also needs a day and a time; a repair entry needs a
     * description that differs from its group name. Example: one standard service with a station
     * and a day but no time gives false.
     */
    private boolean canReserve() {
        boolean isLogin = hawkHelper.isLogin();
        boolean canReserve = true;
        if (auto.getMarkId() == null || auto.getMarkId().isEmpty()) canReserve = false;
        if (auto.getModelId() == null || auto.getModelId().isEmpty()) canReserve = false;
        if (auto.getBodyId() == null || auto.getBodyId().isEmpty()) canReserve = false;
        // With no services the method returns false before the user checks run.
        if (servicesDTO.getServicesList().size() != 0) {
            boolean hasStandardService = false;
            boolean hasRepairService = false;
            for (ServicesDTO.ServiceDTO service : servicesDTO.getServicesList()) {
                if ("repair".equals(service.getServiceId())) {
                    hasRepairService = true;
                } else if (!"other".equals(service.getServiceId())) {
                    hasStandardService = true;
                }
                if (hasStandardService && hasRepairService) {
                    break;
                }
            }
            // Entries with service id "other" alone add no station or date requirement.
            if (hasStandardService || hasRepairService) {
                if (carService.getId() == null || carService.getId().isEmpty()) {
                    canReserve = false;
                }
            }
            if (hasStandardService) {
                if (dateReservation.getCurrentDate() == null || dateReservation.getCurrentDate().isEmpty() ||
                        dateReservation.getTime() == null || dateReservation.getTime().isEmpty()) {
                    canReserve = false;
                }
            }
            if (hasRepairService) {
                // Only the first service's description is checked, the same entry
                // addRepairServiceMessage tests.
                String s = servicesDTO.getServicesList().get(0).getDescription();
                if (s == null || s.equalsIgnoreCase(servicesDTO.getServicesList().get(0).getNameGroup())) {
                    canReserve = false;
                }
            }
        } else {
            return false;
        }
        // name and phone are only required for a logged-in user
        if (isLogin) {
            if (userData.getName() == null || userData.getName().isEmpty()) canReserve = false;
            if (userData.getPhone() == null || userData.getPhone().isEmpty()) canReserve = false;
        }
        return canReserve;
    }

    /**
     * Collects the request from the current state: the VIN comes from auto's car, the times from
     * the chosen slot, and photosDTO is passed to getServicesForServer along with the free
     * services.
     */
    private ReservationCreateRequest getReservationData(String cityId) {
        return new ReservationCreateRequest(hawkHelper.getToken(), cityId,
                carService.getId(), userData.getName(), userData.getPhone(),
                auto.getCar() == null ? null : auto.getCar().getVin_number(),
                auto.getMarkId(), auto.getModelId(),
                dateReservation.getTimeStart(), dateReservation.getTimeStop(),
                auto.getMarkName(), auto.getModelName(), null,
                giftId, servicesDTO.getServicesForServer(photosDTO), servicesDTO.getFreeServicesForServer());

    }



    /**
     * Runs after a VIN is set. No car clears the services; otherwise the mark and the model with
     * body type are written to auto, and services are cleared only when either setter returns
     * true.
     */
    private void onCarChange() {
        Car car = auto.getCar();
        if (car == null) {
            clearServices();
        } else {
            boolean change = auto.setMark(car.getCar_mark_id(), car.getCar_mark_name());
            // the model is always updated, even when the mark has already changed
            change = auto.setModel(car.getCar_model_id(), car.getCar_model_name(), car.getBody_type()) || change;
            if (change) clearServices();
        }
    }

    private void clearDateField() {
        dateReservation = new DateDTO();
    }



    /**
     * Removes an image by id and rebuilds the list.
     */
    public void deletePhoto(long imageId) {
        photosDTO.deletePhotoById(imageId);
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
    }

    /**
     * Stores the slot from the time dialog result without rebuilding the list; setCurrentTime is
     * the variant that skips repeats and refreshes the view.
     */
    public void setTime(Intent data) {
        dateReservation.setTime(data.getStringExtra(TimesDialog.TIMES_RESULT),
                data.getStringExtra(TimesDialog.TIMES_RESULT_START),
                data.getStringExtra(TimesDialog.TIMES_RESULT_STOP));
    }

    /**
     * Removes one service; when that leaves no last-added id the cross-services are cleared and
     * another last-added id is chosen, and stations are reloaded only if one is found. singleMod
     * falls back to the free-services value before onServicesChange runs.
     */
    public void removeServiceById(String id) {
        servicesDTO.removeServiceById(id);
        boolean update = false;
        if (servicesDTO.getLastAddedId() == null) {
            servicesDTO.setCrossServicesList(null);
            servicesDTO.setupLastAddedId();
            update = servicesDTO.getLastAddedId() != null;
        }
        singleMod = isFreeServices;
        onServicesChange(update);
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
    }

    public PhotosDTO getPhotosDTO() {
        return photosDTO;
    }

    /**
     * Looks up a stored car by database id and applies it; a negative or unknown id emits nothing.
     * The card position is set here and again inside checkAndSetCar.
     */
    public void checkAndSetCar(long carId) {
        Single.just(carId)
                .filter(carId1 -> carId >= 0)
                .flatMap(carId1 -> FitApp.getRealmHelper().getCars()
                        .map(cars -> {
                            for (int i = 0; i < cars.size(); i++) {
                                // Example: stored ids [4, 9] and carId 9 give (1, car 9).
                                if (cars.get(i).getId() == carId) {
                                    return new Pair<>(i, cars.get(i));
                                }
                            }
                            return new Pair<>(null, null);
                        })
                        .filter(pair -> pair.first != null && pair.second != null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    getViewState().setCarCardPosition((Integer) pair.first);
                    checkAndSetCar((Car) pair.second, (Integer) pair.first, true);
                });
    }

    /**
     * Sets the VIN on auto and, when that succeeds, saves it as the active VIN and runs
     * onCarChange on the main thread before emitting, so subscribers see the result after services
     * were cleared. The work runs only when the returned Single is subscribed.
     */
    private Single<Boolean> setVin(String vin) {
        return auto.setVin(vin)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result) {
                        hawkHelper.setUserActiveVin(vin);
                        onCarChange();
                    }
                    return result;
                });
    }

    public boolean isLocationFound() {
        return location != null;
    }

    /**
     * The new location reaches the station data only when a CarServiceDTO is next built.
     */
    public void onConnected(Location location) {
        this.location = location;
    }

    /**
     * Adds a free service picked in the free-service chooser, keeping its free flag, and reloads
     * the stations.
     */
    public void onFreeServiceChoose(ServicesDTO.ServiceDTO freeService) {
        servicesDTO.addService(tempServiceId, freeService.getIdGroup(), freeService.getNameGroup(),
                freeService.getServiceId(), freeService.getOneCId(), freeService.getNameService(),
                null, null, null, freeService.isFree(), true, false, freeService.getCurrency());
        onServicesChange(true);
    }

    /**
     * Remembers which slot is being edited, then opens the right chooser: a gift opens the tire
     * group with code 2; free services open the free chooser with the list from checkFreeServices;
     * an existing slot other than "other" opens that service with code 2; otherwise the full
     * chooser opens with code 0, limited to fixedCategory when it is set.
     */
    public void startServiceChooseFragmentForResult(String tempServiceId, String description) {
        this.tempServiceId = tempServiceId;
        if (giftId != null) {
            startServiceChooseFragmentForResult(2, null, "tire", fixedCategory, description);
        } else if (isFreeServices) {
            getViewState().startFreeServicesChooseFragment(servicesDTO.getAvailableFreeServices());
        } else {
            if (tempServiceId != null && !"other".equals(tempServiceId)) {
                startServiceChooseFragmentForResult(2, tempServiceId, null, fixedCategory, description);
            } else if (fixedCategory != null) {
                startServiceChooseFragmentForResult(0, null, null, fixedCategory, description);
            } else {
                startServiceChooseFragmentForResult(0, null, null, null, description);
            }
        }
    }

    /**
     * Saves to the calendar when write permission is already granted; otherwise asks for read and
     * write calendar permission and saves if either is granted. afterSaveService runs whether
     * permission is granted or not, so the screen closes even without a calendar entry.
     */
    private void saveService(Data data, ReservationCreateRequest request, Activity activity) {
        Context context = FitApp.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            saveService(data.getReservation_id(), request);
            afterSaveService(data);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .requestEach(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    .any(permission -> permission.granted)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (data != null) {
                                saveService(data.getReservation_id(), request);
                            }
                            afterSaveService(data);
                        } else {
                            afterSaveService(data);
                        }
                    });
        }
    }

    /**
     * Adds a calendar event titled with the service name for the reserved slot, with
     * carService.getAdds() as its description, then stores the reservation id and the returned
     * calendar id locally; a null reservation id skips both.
     */
    private void saveService(Long reservationId, ReservationCreateRequest request) {
        if (reservationId != null) {
            Service service = new Service();
            service.setReservationId(reservationId);
            long calendarId = saveServiceInCalendar(request.getServiceName(), request.getTime_start(),
                    request.getTime_stop(), carService.getAdds());
            service.setCalendarId(calendarId);
            FitApp.getRealmHelper().writeService(service).subscribe(result -> {
            });
        }
    }

    private long saveServiceInCalendar(String title, String timeStart, String timeStop, String description) {
        Context context = FitApp.getContext();
        return GoogleCalendarHelper.calendarAddServiceEvent(context, title, timeStart, timeStop, description);
    }

    /**
     * Refreshes reservations on the view, shows the server's message, logs the modal event and
     * returns to the root screen; data must be non-null here since its message is read.
     */
    private void afterSaveService(Data data) {
        getViewState().updateReservation();
        getViewState().showReservationMessageDialog(data.getMessage());
        yandexAnalytics.onEvent(AnalyticsEvents.order_done_modal);
        getViewState().closeAllToRoot();
    }

    /**
     * Every chooser call sends the current body and model ids, so the offered services match the
     * car.
     */
    private void startServiceChooseFragmentForResult(int reqCode, String serviceId, String groupId, String category,
                                                     String description) {
        getViewState().startServiceChooseFragmentForResult(reqCode, serviceId, groupId,
                category, auto.getBodyId(), auto.getModelId(), description);
    }

    /**
     * Stores a new day and loads its time slots; null, empty or the same day ignoring case returns
     * at once. The list is refreshed before the request and the pending request is disposed first.
     * Slots found are stored, while an empty answer or an error clears the slots and shows a
     * message.
     */
    @SuppressLint("CheckResult")
    public void setCurrentDate(String data) {
        if (data == null || data.isEmpty() || data.equalsIgnoreCase(dateReservation.getCurrentDate())) return;

        dateReservation.setCurrentDate(data);
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));

        if (compositeDisposable != null) compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();

        FitApp.getRealmHelper().getCityId()
                .map(cityId -> new DataContent(hawkHelper.getToken(), servicesDTO.getServiceIdsWithoutOther(), cityId.orNull(), carService.getId(), data))
                .flatMap(dataContent -> CommonUtils.applyApiConversion(retrofit.getServiceEnrollTimeImmediately(dataContent)
                        .subscribeOn(Schedulers.computation())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Data>>() {
                    {
                        // Registered in the subscriber's initializer, before subscribe, so a later
                        // setCurrentDate or initDate can dispose it while it is still running.
                        compositeDisposable.add(this);
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        dateReservation.setTimes(new ArrayList<>());
                        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                            getViewState().setData(list);
                            getViewState().showMessageDialog(appError.getMessage());
                        });
                    }

                    @Override
                    public void onDataLoad(List<Data> result) {
                        if (result != null && !result.isEmpty()) {
                            ArrayList<TimesDialog.TimesDialogData> times = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                Data item = result.get(i);
                                // Null entries are skipped; each slot keeps its start, its stop
                                // and its time value.
                                if (item != null) {
                                    times.add(new TimesDialog.TimesDialogData(item.getStart(), item.getStop(), item.getTime()));
                                }
                            }
                            dateReservation.setTimes(times);
                            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
                        } else {
                            dateReservation.setTimes(new ArrayList<>());
                            getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                                getViewState().setData(list);
                                getViewState().showMessageDialog(ResourceHelper.getStringFromRes(R.string.time_not_found));
                            });
                        }
                    }
                });
    }

    /**
     * Ignores a null, empty or already chosen time (ignoring case); otherwise stores the slot and
     * refreshes the list.
     */
    public void setCurrentTime(TimesDialog.TimesDialogData times) {
        if (times == null || times.getTime() == null || times.getTime().isEmpty() ||
                times.getTime().equalsIgnoreCase(dateReservation.getTime())) {
            return;
        }
        dateReservation.setTime(times.getTime(), times.getStart(), times.getStop());
        getReservationField().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> getViewState().setData(list));
    }

    /**
     * Updates the form values without rebuilding the list; for a logged-in user the next
     * getReservationField call overwrites them with the stored profile values.
     */
    public void setPhoneAndName(String phone, String name) {
        userData.setPhone(phone);
        userData.setName(name);
    }
}

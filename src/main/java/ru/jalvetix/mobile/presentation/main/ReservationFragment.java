/*
 * Drives the booking screen: one RecyclerView whose adapter shows rows for choosing a car,
 * services, a service station, date and time, photos and an enroll button.
 * ReservationFragmentController holds the booking state and pushes rebuilt item lists back through
 * setData. The static getInstance variants pack entry parameters into the arguments Bundle, and
 * provideReservationFragmentController unpacks them once to build the presenter. Adapter callbacks
 * go to the presenter, to analytics events, or to child screens started for a result, which come
 * back through onActivityResult keyed by the request-code constants. A location client, built only
 * after a location permission is granted, reports the last known location to the presenter.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;
import ru.jalvetix.mobile.domain.entities.ReservationCarChoose;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FilesHelper;
import ru.jalvetix.mobile.helpers.PhotoHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.OverrideBackPressed;
import ru.jalvetix.mobile.interfaces.ReservationLoader;
import ru.jalvetix.mobile.mvp_views.ReservationView;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.presentation.adapters.ReservationAdapter;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.dialog.CancelReservationDialog;
import ru.jalvetix.mobile.presentation.dialog.ToReservationDialog;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAddPhotoViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAutoServiceChooseViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationBtnEnrollViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationRecommendationViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationServiceItemViewHolder;

public class ReservationFragment extends MvpFragment implements ReservationView, ReservationAddPhotoViewHolder.ReservationPhotos, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OverrideBackPressed {

    /**
     * Request codes for child screens and permission flows, matched in onActivityResult; the
     * values used as switch cases there must all differ from each other, from
     * PhotoHelper.REQUEST_CODE_PHOTO and from the literal 44.
     */
    public static final int SERVICE_REQUEST_CODE = 101;
    /**
     * Keys into the arguments Bundle, written by the static factories below and read back in
     * provideReservationFragmentController, onCreate and the adapter listeners.
     */
    public static final String PUSH_TYPE = "push_type";
    public static final String ID_SERVICE = "id_service";
    public static final String ID_GROUP = "id_group";
    public static final String ONE_C_ID = "one_c_id_service";
    public static final String NAME_SERVICE = "name_service";
    public static final String NAME_GROUP = "name_group";
    public static final String SERVICE_PRICE = "service_price";
    public static final String SERVICE_BONUS_PRICE = "service_bonus_prise";
    public static final String BODY_TYPE = "body_type";
    public static final String OTHER_SERVICE_ID = "other";
    public static String GIFT_ID = "gift_id";

    public static String IS_PRE_SELECTED_CAR = "pre_selected_car";
    public static String FIXED_CATEGORY = "fixed_category";

    public static final String SERVICES_IDS = "services_ids";
    public static String SCREEN_NAVIGATED_FROM = "screen_navigated_from";

    /**
     * Filled by ReservationFragment$$PresentersBinder with the instance built in
     * provideReservationFragmentController.
     */
    @InjectPresenter
    public ReservationFragmentController presenter;

    public static String BIRTHDAY_DISCOUNT = "birthday_discount";
    public static String TOTAL_SUM = "TOTAL_SUM";
    /**
     * Read from the TOTAL_SUM argument when enroll is tapped and reused when the unregistered-user
     * form returns, so both reserve paths send the same value.
     */
    public int totalReservationSum;
    public ProgressDialog reservationProgressDialog;
    /**
     * Last positions reported by the car and service-station choosers; exposed through the getters
     * further down.
     */
    public int carCardPosition;
    public int autoserviceCardPosition;
    public ReservationAdapter adapter;
    public RecyclerView recyclerView;
    public static final String REPAIR_SERVICE_NAME = "Оценка стоимости ремонта по фото";
    public static final String REPAIR_SERVICE_ID = "repair";
    public static final long REPAIR_SERVICE_LONG_ID = -3;
    public static final String OTHER_SERVICE_NAME = "Другие услуги";
    /**
     * TYPE_* values tag which section a continue or add button belongs to; the click listeners in
     * initRecyclerView switch on them.
     */
    public static final int TYPE_CAR_CHOOSE = 1;
    public static final int TYPE_SERVICE_CHOOSE = 2;
    public static final int TYPE_CAR_SERVICE_CHOOSE = 3;
    public static final int TYPE_DATE = 4;
    public static final int EDIT_CAR_REQUEST_CODE = 104;
    public static final int NEED_EDIT_DIALOG = 103;
    public static final int UNREG_REQUEST_CODE = 102;
    public static final String UNREGISTERED = "UNREGISTERED";
    public static final String CURRENCY = "currency";
    /**
     * STORAGE_PERMISSIONS and PHOTO_AND_STORAGE_PERMISSIONS are handed to PermissionsActivity when
     * the RxPermissions request in openGallery or takePicture does not get the needed grant.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static final String[] PHOTO_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final int PHOTO_PERMISSIONS_REQUEST_CODE = 78;
    public static final int GALLERY_PERMISSIONS_REQUEST_CODE = 77;
    public static final int FREE_SERVICE_CHOOSE_REQUEST = 105;
    public static final String FREE_SERVICES_IDS = "freeServicesIds";
    public Uri CONTENT_URI;
    /**
     * Built only after a location permission is granted and null before that; onStart and onStop
     * check for null before using it.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * Starts true and is set to false only by the cancel dialog in onBackPressed; reported through
     * isOverride().
     */
    public boolean isOverride = true;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_reservation_new;
    }

    /**
     * Called by the presenter binder to build the controller from the arguments; a missing Bundle
     * is treated as empty, so every value falls back to its default.
     */
    @ProvidePresenter
    public ReservationFragmentController provideReservationFragmentController() {
        Bundle args;
        if (getArguments() != null) {
            args = getArguments();
        } else {
            args = new Bundle();
        }
        // GIFT_ID is stored as a long and narrowed to int; the default -1 becomes a null gift id,
        // so getInstance(7, 12) gives 12 while the other factories give null.
        int giftId = (int) args.getLong(GIFT_ID, -1);
        String idService = null;
        // ID_SERVICE arrives either as a String (nine-argument factory) or as a long (long
        // factories). Bundle.getString returns the default for a long value, so the getLong branch
        // runs: getInstance(42L) yields "42", and an absent or null id yields "-1", never null.
        if (args.getString(ID_SERVICE, null) != null) {
            idService = args.getString(ID_SERVICE, null);
        } else {
            idService = String.valueOf(args.getLong(ID_SERVICE, -1));
        }
        String pushType = args.getString(PUSH_TYPE);
        String idGroup = args.getString(ID_GROUP, null);
        String nameService = args.getString(NAME_SERVICE, null);
        // Strings absent from the Bundle go in as null, and the SERVICES_IDS and FREE_SERVICES_IDS
        // lists are null unless the matching factory set them.
        return new ReservationFragmentController(
                args.getBoolean(IS_PRE_SELECTED_CAR, false),
                giftId > -1 ? giftId : null,
                args.getBoolean(BIRTHDAY_DISCOUNT, false),
                args.getString(FIXED_CATEGORY, null),
                args.getStringArrayList(SERVICES_IDS),
                args.getString(ID_GROUP, null),
                args.getString(NAME_GROUP, null),
                idService,
                args.getString(ONE_C_ID, null),
                args.getString(NAME_SERVICE, null),
                args.getString(SERVICE_PRICE, null),
                args.getString(SERVICE_BONUS_PRICE, null),
                args.getString(PUSH_TYPE),
                args.getStringArrayList(FREE_SERVICES_IDS),
                (Currency) args.getParcelable(CURRENCY)
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initGoogleApi only issues an asynchronous permission request, so the recycler setup
        // below runs without waiting for the user's answer.
        initGoogleApi();
        getTag();
        initRecyclerView(view);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to exist here, as every static factory sets a Bundle; only the
        // push types "news" and "to" send an open-reservation analytics action, and any other or
        // null type sends nothing.
        String pushType = getArguments().getString(PUSH_TYPE);

        if (pushType != null) {
            if (pushType.equals("news")) {
                AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_news, R.string.push_action_open_reservation);
            } else if (pushType.equals("to")) {
                AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_to, R.string.push_action_open_reservation_to);
            }
        }
    }

    /**
     * Requests both location permissions. any() collapses the per-permission results into true
     * when at least one is granted, and only then is the client built with this fragment as
     * connection and failure listener and connected. If both are denied, mGoogleApiClient stays
     * null and no location is reported.
     */
    private synchronized void initGoogleApi() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .any(permission -> permission.granted)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .addApi(LocationServices.API)
                                .build();
                        mGoogleApiClient.connect();
                    }
                });
    }

    /**
     * Builds the adapter, registers every callback it can fire, then attaches it.
     * screenNavigatedFrom defaults to "common" and is captured once, so every analytics event and
     * service-chooser call is tagged with the screen that opened the booking.
     */
    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_fragment_reservation_new);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReservationAdapter(this);
        Fragment instance = getInstance();
        Bundle args = getArguments();
        String screenNavigatedFrom = args.getString(SCREEN_NAVIGATED_FROM, "common");
        // Each branch logs an analytics event and then commits its section: services through the
        // presenter, car and station by reading which card is fully on screen.
        adapter.setOnContinueClickListener(type -> {
                    switch (type) {
                        case TYPE_SERVICE_CHOOSE: {
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.add_service_done, OrderInitHelper.getEventOrderSingleParam(screenNavigatedFrom));
                            presenter.completeServicesChoose();
                            break;
                        }
                        case TYPE_CAR_CHOOSE: {
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.change_auto, OrderInitHelper.getEventValue("order", screenNavigatedFrom));
                            checkAndSetCar();
                            break;
                        }
                        case TYPE_CAR_SERVICE_CHOOSE: {
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.change_sto, OrderInitHelper.getEventOrderSingleParam(screenNavigatedFrom));
                            checkAndSetCarServices();
                            break;
                        }
                    }
                }
        );
        // Adding a car opens CarDataActivity with no car id; adding a service opens the service
        // chooser with no preselected id.
        adapter.setOnSmthAddListener(type -> {
                    switch (type) {
                        case TYPE_CAR_CHOOSE: {
                            startCarDataActivityForResult(true);
                            break;
                        }
                        case TYPE_SERVICE_CHOOSE: {
                            yandexAnalytics.onEventWithParameters(AnalyticsEvents.add_service, OrderInitHelper.getEventOrderSingleParam(screenNavigatedFrom));
                            presenter.startServiceChooseFragmentForResult(null, screenNavigatedFrom);
                            break;
                        }
                    }
                }
        );
        // Deleting drops the service from the presenter; tapping it reopens the chooser with that
        // id so it can be replaced.
        adapter.setOnDeleteServiceClickListener(new ReservationServiceItemViewHolder.OnServiceClickListener() {
            @Override
            public void onDeleteServiceClick(String id) {
                presenter.removeServiceById(id);
            }

            @Override
            public void onServiceItemClick(String id) {
                presenter.startServiceChooseFragmentForResult(id, screenNavigatedFrom);
            }
        });
        adapter.setOnDateSelectedListener(date -> presenter.setCurrentDate(date));
        adapter.setOnTimeSelectedListener((data) -> presenter.setCurrentTime(data));
        // Keeps a continue button two rows below the car chooser only while a car is selected.
        // Example: with the chooser at moduleIndex 3, row 5 is checked; on select a
        // TYPE_CAR_CHOOSE button is inserted there unless one exists, on deselect it is removed if
        // present, so repeated events never stack buttons.
        adapter.setOnCarChangeListener((position, moduleIndex, isSelected) -> {
            if (!isSelected) {
                if (adapter.getItem(moduleIndex + 2) instanceof ReservationBtnContinue) {
                    adapter.removeItem(moduleIndex + 2);
                    adapter.notifyItemRemoved(moduleIndex + 2);
                }
            }
            if (isSelected) {
                if (!(adapter.getItem(moduleIndex + 2) instanceof ReservationBtnContinue)) {
                    ReservationBtnContinue rbc = new ReservationBtnContinue();
                    rbc.setType(TYPE_CAR_CHOOSE);
                    adapter.addItem(moduleIndex + 2, rbc);
                    adapter.notifyItemInserted(moduleIndex + 2);
                }
            }
        });
        // Same pattern as the car chooser, but the continue button sits one row below (moduleIndex
        // + 1) and is tagged TYPE_CAR_SERVICE_CHOOSE; the tapped position is also stored.
        adapter.setOnAutoServiceChangeListener(new ReservationAutoServiceChooseViewHolder.OnAutoServiceChangeListener() {
            @Override
            public void onAutoServiceChanged(int position, int moduleIndex, boolean isSelected) {
                autoserviceCardPosition = position;
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.select_sto, OrderInitHelper.getEventOrderSingleParam(screenNavigatedFrom));
                if (!isSelected) {
                    if (adapter.getItem(moduleIndex + 1) instanceof ReservationBtnContinue) {
                        adapter.removeItem(moduleIndex + 1);
                        adapter.notifyItemRemoved(moduleIndex + 1);
                    }
                }
                if (isSelected) {
                    if (!(adapter.getItem(moduleIndex + 1) instanceof ReservationBtnContinue)) {
                        ReservationBtnContinue rbc = new ReservationBtnContinue();
                        rbc.setType(TYPE_CAR_SERVICE_CHOOSE);
                        adapter.addItem(moduleIndex + 1, rbc);
                        adapter.notifyItemInserted(moduleIndex + 1);
                    }
                }
            }
        });

        adapter.setOnEnrollButtonClickListener(new ReservationBtnEnrollViewHolder.OnEnrollButtonClickListener() {
            @Override
            public void onEnrollButtonClick() {
                // The total is read at tap time, so the latest setTotalReservationSum value is
                // used, or 0 if none was set.
                totalReservationSum = getArguments().getInt(TOTAL_SUM, 0);
                ToReservationDialog dialog = new ToReservationDialog();
                // The first listener goes on to reserve; the second closes the whole stack back to
                // the root screen.
                dialog.setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reserve();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeAllToRoot();
                    }
                });
                dialog.show(getActivity().getFragmentManager(), "to_reservation_dialog");
            }
        });

        // Recommendation taps arrive as an Intent and go to presenter.addService, the same call
        // used for a service-chooser result.
        adapter.setOnRecomendationClickListener(new ReservationRecommendationViewHolder.OnRecomendationClickListener() {
            @Override
            public void onAddRecomendationClick(Intent intent) {
                presenter.addService(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Logged-in users reserve directly with the screen name; others fill the unregistered form
     * first, and its result comes back under UNREG_REQUEST_CODE, where the reservation is made.
     */
    private void reserve() {
        if (hawkHelper.isLogin()) {
            Bundle args = getArguments();
            String screenNavigatedFrom = args.getString(SCREEN_NAVIGATED_FROM, "common");
            presenter.reserve(getActivity(), screenNavigatedFrom, totalReservationSum);
        } else {
            showUnregForm();
        }
    }

    private void showUnregForm() {
        // The host activity is cast to NavigationMethod; the check only skips the call when the
        // fragment is detached.
        if (getActivity() != null) {
            ((NavigationMethod) getActivity()).startFragmentForResult(this, new ReservationUnregFragmentRequest(), UNREG_REQUEST_CODE, 1);
        }
    }

    /**
     * Takes the first fully visible card of the horizontal station list as the choice. Example: if
     * card 1 is fully visible, index 1 is committed; mid-scroll no card is fully visible, the
     * position is -1 and nothing is sent.
     */
    private void checkAndSetCarServices() {
        int lastCompletelyVisibleItem = ((LinearLayoutManager) adapter.reservationAutoServiceChooseViewHolder.getAutoserviceRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        List<AutoService> autoServiceChoose = adapter.reservationAutoServiceChooseViewHolder.getItemsList();
        if (autoServiceChoose != null && !autoServiceChoose.isEmpty() && lastCompletelyVisibleItem > -1) {
            AutoService selected = autoServiceChoose.get(lastCompletelyVisibleItem);
            presenter.completeCarServicesChoose(selected);
        }
    }

    /**
     * Unlike the station list, the car choice uses the last fully visible card; a position of -1
     * or missing car data means no selection is sent.
     */
    private void checkAndSetCar() {
        int position = ((LinearLayoutManager) adapter.reservationCarChooseViewHolder.getCarsRecyclerView().getLayoutManager()).findLastCompletelyVisibleItemPosition();
        ReservationCarChoose reservationCarChoose = adapter.reservationCarChooseViewHolder.getReservationCarChoose();
        if (reservationCarChoose != null && position > -1) {
            Car selectedCar = (Car) reservationCarChoose.getCars().get(position);
            presenter.checkAndSetCar(selectedCar, position, true);
        }
    }

    @Override
    public void startServiceChooseFragmentForResult(int request, String id_Group, String name_Group, String id_Service, String oneCId, String name_service, String bodyType) {
        // Opens the service chooser as a child screen; its result returns under
        // SERVICE_REQUEST_CODE and is added through presenter.addService.
        Fragment serviceChooseFragment = ServiceChooseFragment.getInstance(request, id_Group, name_Group, id_Service, oneCId, name_service, bodyType);
        ((NavigationMethod) getActivity()).startFragmentForResult(this, serviceChooseFragment, SERVICE_REQUEST_CODE, 1);
    }

    /**
     * Replaces all rows at once; the scroll to the last active row is posted so it runs after the
     * recycler has handled the data change.
     */
    @Override
    public void setData(List<Object> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getLastActiveIndex());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results enter this switch, so a cancelled child screen changes nothing;
        // every case except the camera one reads from data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SERVICE_REQUEST_CODE: {
                    presenter.addService(data);
                }
                break;
                case UNREG_REQUEST_CODE: {
                    // The form returns phone and name, which are set on the presenter before
                    // reserve so the booking carries them; UNREGISTERED replaces the screen name
                    // as the second argument.
                    presenter.setPhoneAndName(data.getStringExtra("arg_phone"), data.getStringExtra("arg_name"));
                    presenter.reserve(getActivity(), UNREGISTERED, totalReservationSum);
                    presenter.saveName();
                }
                break;
                case NEED_EDIT_DIALOG: {
                    int code = data.getIntExtra("button_code", 0);
                    // button_code 1 opens the currently shown car for editing; any other code,
                    // including the missing-extra default 0, does nothing.
                    if (code == 1) {
                        startCarDataActivityForResult(false);
                    }
                }
                break;
                case EDIT_CAR_REQUEST_CODE:
                    // Both adding and editing a car return here; a missing CAR_ID arrives as -1.
                    presenter.checkAndSetCar(data.getLongExtra(CarDataActivity.CAR_ID, -1));
                    break;
                case FREE_SERVICE_CHOOSE_REQUEST: {
                    ServicesDTO.ServiceDTO serviceDTO = (ServicesDTO.ServiceDTO) data.getParcelableExtra("serviceDTO");
                    presenter.onFreeServiceChoose(serviceDTO);
                }
                break;
                // photo taken with the camera
                case PhotoHelper.REQUEST_CODE_PHOTO: {
                    String filePath = PhotoHelper.getTakePhotoFilePath();
                    presenter.loadPhoto(filePath);
                }
                break;
                // picture picked from the gallery
                case 44: {
                    Uri uri = data.getData();
                    getUriAndLoadPhoto(uri);
                }
                break;
            }
        }
        // result code 10 is returned by PermissionsActivity once it is closed
        if (requestCode == GALLERY_PERMISSIONS_REQUEST_CODE) {
            if (resultCode == 10) {
                openGalleryWithoutCheck();
            }
        }
        if (requestCode == PHOTO_PERMISSIONS_REQUEST_CODE) {
            if (resultCode == 10) {
                PhotoHelper.takePhoto(this);
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return ResourceHelper.getStringFromRes(R.string.title_activity_entry_to_service);
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // getLastLocation needs a location permission, so it is checked again before reading; the
        // location passed on may be null if the provider has none.
        if (ContextCompat.checkSelfPermission(FitApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(FitApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);
            presenter.onConnected(mLastLocation);
        } else {
            return;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void updateReservation() {
        // Only hosts implementing ReservationLoader are told to reload; for other hosts the call
        // does nothing.
        if (getActivity() instanceof ReservationLoader) {
            ((ReservationLoader) getActivity()).forceLoadReservations();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects on each start until the presenter reports a location; onStop disconnects so
        // the client is idle while the screen is stopped.
        if (!presenter.isLocationFound() && mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onDeletePhotoBtn(Images photo) {
        presenter.deletePhoto(photo.getId());
    }

    @Override
    public void setCarCardPosition(int position) {
        carCardPosition = position;
    }


    @Override
    public void startActivity(int type, int data) {
        // Dispatches on data only: 107 opens the gallery, 106 the camera, 105 asks the presenter
        // to init the date, and 108 shows the invalid promo code message; other values are
        // ignored.
        switch (data) {
            case 107: {
                openGallery();
            }
            break;
            case 106: {
                takePicture();
            }
            break;
            case 105: {
                presenter.initDate();
            }
            break;
            case 108: {
                DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.promo_code_not_valid));
            }
            break;
        }
    }

    /**
     * The camera permission must be granted to try the camera. Otherwise
     * PermissionsActivity explains the need, and its result returns under
     * PHOTO_PERMISSIONS_REQUEST_CODE.
     */
    private void takePicture() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // any() turns the per-permission results into one boolean that is true only when the
        // CAMERA entry itself is granted; storage grants alone yield false.
        rxPermissions
                .requestEach(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .any(permission -> permission.granted && Manifest.permission.CAMERA.equals(permission.name))
                .subscribe(isGranted -> {
                    if (isGranted) {
                        PhotoHelper.takePhoto(this);
                    } else {
                        // The fallback asks for the camera and both storage permissions together.
                        PermissionsActivity.startActivityForResult(getActivity(), PHOTO_PERMISSIONS_REQUEST_CODE,
                                R.string.permissions_string_help_text_storage, PHOTO_AND_STORAGE_PERMISSIONS);
                    }
                });
    }

    private void openGallery() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Either storage permission being granted is enough to open the picker.
        rxPermissions
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .any(permission -> permission.granted)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        openGalleryWithoutCheck();
                    } else {
                        PermissionsActivity.startActivityForResult(getActivity(), GALLERY_PERMISSIONS_REQUEST_CODE,
                                R.string.permissions_string_help_text_storage, STORAGE_PERMISSIONS);
                    }
                });
    }

    private void openGalleryWithoutCheck() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 44 is the one matched by the gallery case in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 44);
    }

    public void destroyReservationProgress() {
        // Calls may arrive after the fragment is detached, so nothing happens without an activity;
        // clearing the field makes a second call a no-op.
        if (getActivity() != null) {
            if (reservationProgressDialog != null) {
                reservationProgressDialog.dismiss();
                reservationProgressDialog = null;
            }
        }
    }

    public void showReservationProgressDialog() {
        if (getActivity() != null) {
            // Any dialog already shown is dismissed first, so repeated calls leave a single
            // non-cancellable dialog.
            if (reservationProgressDialog != null) {
                reservationProgressDialog.dismiss();
                reservationProgressDialog = null;
            }
            reservationProgressDialog = DialogManager.initAndShowNoCancelableProgressDialog(getActivity(), getString(R.string.reservation_wait), false);
        }
    }

    @Override
    public void showReservationProgressDialog(boolean isShow) {
        if (isShow) {
            showReservationProgressDialog();
        } else {
            destroyReservationProgress();
        }
    }

    @Override
    public void showReservationMessageDialog(String message) {
        // Null or empty messages are dropped rather than shown as a blank dialog.
        if (!TextUtils.isEmpty(message)) {
            DialogManager.showDialogMessage(getFragmentManager(), message);
        }
    }

    @Override
    public void startFreeServicesChooseFragment(List<ServicesDTO.ServiceDTO> serviceDTOList) {
        Fragment freeServicesChooseFragment = FreeServiceChooseFragment.getInstance(serviceDTOList);
        // The chosen item returns as a ServiceDTO extra under FREE_SERVICE_CHOOSE_REQUEST.
        ActivityHelper.startFragmentForResult(getActivity(), this, freeServicesChooseFragment, FREE_SERVICE_CHOOSE_REQUEST);
    }

    /**
     * Stores the sum in the arguments, where onEnrollButtonClick reads it; totalSum must be
     * non-null because putInt unboxes it, and the arguments Bundle must already exist.
     */
    public void setTotalReservationSum(Integer totalSum) {
        Bundle args = getArguments();
        args.putInt(TOTAL_SUM, totalSum);
        if (isAdded()) {
            getArguments().putAll(args);
        } else {
            setArguments(args);
        }
    }

    @Override
    public boolean isOverride() {
        return isOverride;
    }

    @Override
    public void onBackPressed() {
        // Back presses show a cancel dialog; its listener sets isOverride to false, and nothing in
        // this class sets it back to true.
        CancelReservationDialog cancelReservationDialog = new CancelReservationDialog();
        cancelReservationDialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isOverride = false;
            }
        });
        cancelReservationDialog.show(getActivity().getFragmentManager(), "cancel_dialog");

    }

    public void getUriAndLoadPhoto(Uri data) {
        // The content Uri from the picker is turned into a file path, matching the path-based
        // camera case.
        String filePath = FilesHelper.getRealPathFromURI(FitApp.getContext(), data);
        presenter.loadPhoto(filePath);
    }

    public int getCarCardPosition() {
        return carCardPosition;
    }

    public int getAutoserviceCardPosition() {
        return autoserviceCardPosition;
    }

    @Override
    public void showEditCarDialog() {
        // The dialog's answer returns under NEED_EDIT_DIALOG with a button_code extra.
        DialogManager.showDialogNeedEditCar(getActivity(), this, NEED_EDIT_DIALOG);
    }

    @Override
    public void closeAllToRoot() {
        ActivityHelper.closeAllToRoot(getActivity());
    }

    /**
     * With isAdd true, CarDataActivity starts with no CAR_ID; with false, it gets the id of the
     * last fully visible car, and nothing starts if no car is fully visible or that entry is null.
     */
    private void startCarDataActivityForResult(boolean isAdd) {
        Intent intent = new Intent(getActivity(), CarDataActivity.class);
        if (isAdd) {
            startActivityForResult(intent, EDIT_CAR_REQUEST_CODE);
        } else {
            int lastCompletelyVisibleItem = ((LinearLayoutManager) adapter.reservationCarChooseViewHolder.getCarsRecyclerView().getLayoutManager()).findLastCompletelyVisibleItemPosition();
            ReservationCarChoose reservationCarChoose = adapter.reservationCarChooseViewHolder.getReservationCarChoose();
            if (reservationCarChoose != null && lastCompletelyVisibleItem > -1) {
                Car currentCar = (Car) reservationCarChoose.getCars().get(lastCompletelyVisibleItem);
                if (currentCar != null) {
                    intent.putExtra(CarDataActivity.CAR_ID, currentCar.getId());
                    startActivityForResult(intent, EDIT_CAR_REQUEST_CODE);
                }
            }
        }
    }




    /**
     * Body-repair preset: fixed category "body_repair" and screen name "bodyrepair".
     */
    public static Fragment getRepairInstance() {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(SCREEN_NAVIGATED_FROM, "bodyrepair");
        args.putString(FIXED_CATEGORY, "body_repair");
        instance.setArguments(args);
        return instance;
    }

    /**
     * Car-wash preset: fixed category "wash" and screen name "carwash".
     */
    public static Fragment getWashInstance() {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(SCREEN_NAVIGATED_FROM, "carwash");
        args.putString(FIXED_CATEGORY, "wash");
        instance.setArguments(args);
        return instance;
    }

    /**
     * Every other factory starts from this one and adds its keys to the same fresh Bundle.
     */
    public static Fragment getInstance() {
        Fragment fragment = new ReservationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static Fragment getInstance(String pushType) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(PUSH_TYPE, pushType);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Push entry with service ids; also marks the car as preselected.
     */
    public static Fragment getInstance(String pushType, ArrayList<String> ids) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(PUSH_TYPE, pushType);
        args.putBoolean(IS_PRE_SELECTED_CAR, true);
        args.putStringArrayList(SERVICES_IDS, ids);
        instance.setArguments(args);
        return instance;
    }

    /**
     * For a service chosen elsewhere; ID_SERVICE is stored as a String here, which the provider
     * reads through its getString branch.
     */
    public static Fragment getInstance(String idGroup, String nameGroup, String servicePrice, String servicePriceBonus,
                                       String idService, String oneCId, String nameService, Currency currency, String bodyType) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(NAME_SERVICE, nameService);
        args.putString(NAME_GROUP, nameGroup);
        args.putString(ID_GROUP, idGroup);
        args.putString(ID_SERVICE, idService);
        args.putString(ONE_C_ID, oneCId);
        args.putString(SERVICE_PRICE, servicePrice);
        args.putString(SERVICE_BONUS_PRICE, servicePriceBonus);
        args.putString(BODY_TYPE, bodyType);
        args.putParcelable(CURRENCY, currency);
        instance.setArguments(args);
        return instance;
    }

    /**
     * ID_SERVICE is a long here, and the category is fixed to REPAIR_SERVICE_ID.
     */
    public static Fragment getInstance(long extraId) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(ID_SERVICE, extraId);
        args.putString(FIXED_CATEGORY, REPAIR_SERVICE_ID);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Gift booking: both ids are stored as longs, and the gift id is narrowed to int when the
     * presenter is built.
     */
    public static Fragment getInstance(long extraId, long giftId) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(SCREEN_NAVIGATED_FROM, "free");
        args.putLong(ID_SERVICE, extraId);
        args.putLong(GIFT_ID, giftId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Birthday-discount entry, tagged with the screen name "free".
     */
    public static Fragment getInstance(boolean birthday) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(SCREEN_NAVIGATED_FROM, "free");
        args.putBoolean(BIRTHDAY_DISCOUNT, birthday);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Free-services entry: the ids go to the presenter as the FREE_SERVICES_IDS list.
     */
    public static Fragment getInstance(ArrayList<String> freeServices) {
        Fragment instance = getInstance();
        Bundle args = instance.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(SCREEN_NAVIGATED_FROM, "free");
        args.putStringArrayList(FREE_SERVICES_IDS, freeServices);
        instance.setArguments(args);
        return instance;
    }
}

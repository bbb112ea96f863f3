/*
 * Shows the service-book entries for the user's active VIN in a RecyclerView. The adapter is given
 * the car that local Realm storage holds for that VIN. On the first build the entries are
 * downloaded, written to local storage and then read back. When `recreate` is already set they are
 * read from local storage only. `showServiceBook` rebuilds the shared list with a leading empty
 * entry and reports the latest entry date to analytics. `onResume` reloads the list when the
 * active VIN has changed, then opens a review screen if a review id was passed through the
 * arguments.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.domain.entities.VinNumberInfo;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.presentation.adapters.ServiceBookAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;

public class ServiceBookFragment extends PlaceholderFragment {

    /**
     * Argument keys written by the three-argument `getInstance` and read back and removed by
     * `openReview`.
     */
    public static String ARG_REVIEW_ID = "review_id";
    public static String ARG_MESSAGE_ID = "message_id";
    public static String PUSH_TYPE = "push_type";

    /**
     * The same list instance is handed to the adapter, so `showServiceBook` changes it in place
     * and then calls `notifyDataSetChanged`.
     */
    public ArrayList<ServiceBook> serviceBooks;
    public ServiceBookAdapter adapter;
    public View progressBar;
    public RetrofitService service;
    /**
     * The VIN the list was last built for; `onResume` compares the current active VIN against it
     * to decide whether to reload.
     */
    public String lastVinNumber;
    /**
     * Set by `showServiceBook`; once true, a later `initServiceBook` skips the network request and
     * shows local data directly.
     */
    public boolean recreate;

    public ServiceBookFragment() {
    }

    /**
     * Arguments are set to an empty Bundle here, so the overload below and `openReview` can call
     * `getArguments()` without a null check.
     */
    public static ServiceBookFragment getInstance() {
        ServiceBookFragment fragment = new ServiceBookFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static ServiceBookFragment getInstance(String review_id, long message_id, String pushType) {
        ServiceBookFragment fragment = getInstance();
        fragment.getArguments().putString(ServiceBookFragment.ARG_REVIEW_ID, review_id);
        fragment.getArguments().putLong(ServiceBookFragment.ARG_MESSAGE_ID, message_id);
        fragment.getArguments().putString(ServiceBookFragment.PUSH_TYPE, pushType);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_service_book;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The service is created only once and kept across view recreations of the same fragment
        // instance.
        if (service == null) service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        progressBar = view.findViewById(R.id.progress_bar);
        initServiceBook(view);
    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }

    public void initServiceBook(View view) {
        serviceBooks = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.service_book);
        adapter = new ServiceBookAdapter(getActivity(), serviceBooks);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The VIN is recorded before the asynchronous car lookup, so an `onResume` that follows
        // for the same VIN does not start a second load.
        lastVinNumber = hawkHelper.getUserActiveVin();
        FitApp.getRealmHelper().getCarByVin(lastVinNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectOptional -> {
                    adapter.setSelectUserCar(objectOptional.orNull());
                    // The first build fetches from the server; a rebuild with `recreate` set shows
                    // what is already stored.
                    if (!recreate) loadObject();
                    else showServiceBook();
                });
    }

    /**
     * Requests service-book lines for at most one VIN, the active one, or for an empty list when
     * none is set. The result is written to local storage before the list is rebuilt. Both the
     * success path and the error path end in `showServiceBook`, so locally stored entries still
     * appear when the request fails.
     */
    private void loadObject() {
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<VinNumberInfo> vinNumberInfos = new ArrayList<>();
        String vin_number = hawkHelper.getUserActiveVin();
        if (vin_number != null) vinNumberInfos.add(new VinNumberInfo(vin_number, null));
        // `vinNumberArray` holds the same VINs as the request, as plain strings, for
        // `writeServiceBook`.
        ArrayList<String> vinNumberArray = new ArrayList<>();
        for (int i = 0; i < vinNumberInfos.size(); i++)
            vinNumberArray.add(vinNumberInfos.get(i).getVin_number());
        // The network call and the storage write run on the computation scheduler, and the
        // callbacks run on the main thread, where touching views is allowed.
        CommonUtils.applyApiConversion(service.serviceBookLinesByVin(new DataContent(hawkHelper.getToken(), vinNumberInfos)))
                .flatMap(serviceBookLines ->
                        FitApp.getRealmHelper().writeServiceBook(serviceBookLines, vinNumberArray))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object list) {
                        // The loaded value is ignored; the list is always read back from local
                        // storage.
                        showServiceBook();
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // This path runs only while the fragment is attached, because
                        // `showServiceBook` uses the activity-backed helpers and views.
                        if (getActivity() != null) {
                            hideProgressIndicator();
                            showServiceBook();
                        }
                    }

                    @Override
                    public void hideProgressIndicator() {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Opens the add-review screen for the review id in the arguments, but only if local storage
     * has a detail record for it. For example, "42" parses to 42 and is looked up. A non-numeric
     * id throws `NumberFormatException` and shows the toast instead. In every outcome the id and
     * message id are removed, so later resumes return early at the null check.
     */
    private void openReview() {
        String review_id = getArguments().getString(ARG_REVIEW_ID, null);
        // The message id falls back to -1 when it was not supplied.
        long message_id = getArguments().getLong(ARG_MESSAGE_ID, -1);
        if (review_id == null) return;
        try {
            long review_id_int = Long.valueOf(review_id);
            FitApp.getRealmHelper().getServiceBookDetail(review_id_int)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((objectOptional, throwable) -> {
                        if (objectOptional != null && objectOptional.isPresent()) {
                            String pushType = getArguments().getString(PUSH_TYPE, null);
                            ActivityHelper.startFragmentAddReview(getActivity(), review_id_int, message_id, pushType);
                        }
                        // The arguments are cleared even when no detail was found, so the lookup
                        // is not repeated on the next resume.
                        getArguments().remove(ARG_REVIEW_ID);
                        getArguments().remove(ARG_MESSAGE_ID);
                    });
        } catch (NumberFormatException e) {
            // A review_id that does not parse as a number shows a generic error toast once.
            Toast.makeText(getActivity(), getResources().getString(R.string.unexpected), Toast.LENGTH_SHORT).show();
            getArguments().remove(ARG_REVIEW_ID);
            getArguments().remove(ARG_MESSAGE_ID);
        }
    }

    /**
     * Only stores the VIN chosen on the user cars screen; the reload happens in `onResume`, which
     * sees it differ from `lastVinNumber`.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the user cars screen
                case RequestCode.USER_CARS_ACTIVITY:
                    String vinNumber = data.getStringExtra(UserCarsActivity.USER_CARS_VIN);
                    hawkHelper.setUserActiveVin(vinNumber);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String vinNumber = hawkHelper.getUserActiveVin();
        // A null active VIN leaves the current list as it is; an unchanged VIN skips the reload.
        if (vinNumber != null && !vinNumber.equals(lastVinNumber)) {
            lastVinNumber = vinNumber;
            // The previous car's rows are cleared at once, before the asynchronous lookup and load
            // for the new VIN.
            adapter.removeAll();
            FitApp.getRealmHelper().getCarByVin(lastVinNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(objectOptional -> {
                        adapter.setSelectUserCar(objectOptional.orNull());
                        loadObject();
                    });
        }
        // Runs on every resume; it does nothing after the review arguments have been cleared.
        openReview();
    }

    /**
     * Rebuilds the list as one empty `ServiceBook` at position 0 followed by the entries stored
     * for the active VIN. For example, two stored entries give three items. With no active VIN
     * only the placeholder is shown.
     */
    private void showServiceBook() {
        recreate = true;
        progressBar.setVisibility(View.GONE);
        serviceBooks.clear();
        serviceBooks.add(new ServiceBook());// empty placeholder entry at the first position
        String vin = hawkHelper.getUserActiveVin();
        if (vin != null) {
            FitApp.getRealmHelper().getServiceBookByVin(vin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((objectOptional, throwable) -> {
                        if (objectOptional != null && objectOptional.isPresent())
                            serviceBooks.addAll(objectOptional.get());
                        // Runs after the stored entries have been added, so the scan covers the
                        // whole rebuilt list.
                        findLastCompletedServiceDate();
                        adapter.notifyDataSetChanged();
                    });
        } else adapter.notifyDataSetChanged();
    }

    /**
     * Scans every list entry, skipping null dates and logging dates that do not parse with
     * `DateTimeHelper.existingFormat`. It keeps the latest parsed date, and because the comparison
     * is strictly greater, the first of several equal dates wins. The original date string, not a
     * reformatted one, is sent as a profile attribute. Nothing is sent when no date parses.
     */
    private void findLastCompletedServiceDate() {
        Date lastCompletedServiceDate = null;
        String lastCompletedServiceDateString = null;
        SimpleDateFormat dateFormat = DateTimeHelper.existingFormat;
        for (ServiceBook serviceBook : serviceBooks) {
            try {
                String dateString = serviceBook.getDate();
                if (dateString == null) continue;
                Date date = dateFormat.parse(dateString);
                if (lastCompletedServiceDate == null ||
                        date.compareTo(lastCompletedServiceDate) > 0) {
                    lastCompletedServiceDate = date;
                    lastCompletedServiceDateString = dateString;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (lastCompletedServiceDateString != null) {
            yandexAnalytics.onStringProfileAttribute(AnalyticsProfileEvents.last_completed_service,
                    lastCompletedServiceDateString);
        }
    }
}

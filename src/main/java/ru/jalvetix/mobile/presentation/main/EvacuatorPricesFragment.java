/*
 * Evacuator-only price list reusing PricesFragment: it shows no headers, gives every group the
 * same evacuator icon and loads the evacuator services for the stored city. On resume it first
 * checks whether evacuators are available. If they are not and this fragment is on top, it goes
 * back; if they are, it runs the parent's reload. Tapping a service only writes a log line.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;

public class EvacuatorPricesFragment extends PricesFragment {

    public static Fragment getInstance() {
        Fragment fragment = new EvacuatorPricesFragment();
        // initRecyclerView reads the order type from the arguments
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onViewCreated(inflater, container, savedInstanceState, view);
    }

    @Override
    public void initHeaders(boolean isServiceVisible) {
        // не нужно вообще ничего отображать
    }

    @Override
    public void loadServices() {
        // The city id comes from the Realm helper and feeds the evacuator-services request along
        // with the token; orNull sends null when no city is stored. The work runs on the
        // computation scheduler and results arrive on the main thread.
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        CommonUtils.applyApiConversion(FitApp.getRealmHelper().getCityId()
                .flatMap(cityId -> service.lastEvacuatorServices(hawkHelper.getToken(), cityId.orNull())))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<ServiceGroupItem>>() {

                    @Override
                    public void onDataLoad(List<ServiceGroupItem> data) {

                        // The response can arrive after the fragment is detached, so in that case
                        // the list is left untouched.
                        if (getActivity() != null) {
                            // Clears, then calls initHeaders (which adds nothing here), then adds
                            // the groups. A null response therefore leaves an empty list shown in
                            // the items state.
                            objects.clear();
                            initHeaders(false);
                            if (data != null) {
                                objects.addAll(data);
                            }
                            initAdapterData(STATE_ITEMS, null);
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                    }

                    // The null check covers a response that arrives after the progress bar is
                    // gone.
                    @Override
                    public void hideProgressIndicator() {
                        if (getProgressBar() != null)
                            getProgressBar().setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getGroupIcon(ServiceGroupItem group) {
        return R.drawable.ic_evacuator_48dp;
    }

    @Override
    public void onServiceClick(ServiceItem service, String filePath) {
        Log.e("asd", "asd");
    }

    @SuppressLint("CheckResult")
    @Override
    public void reloadOnResume() {
        checkEvacuatorsAreAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isAvailable, error) -> {
                    // An error, a null result or a detached fragment ends the check with no
                    // navigation and no reload.
                    if (error != null || isAvailable == null || getActivity() == null) {
                        return;
                    }
                    if (!isAvailable) {
                        // The host activity must implement NavigationMethod. Going back only when
                        // this fragment is current keeps a fragment in the background from closing
                        // whatever screen is on top.
                        if (((NavigationMethod) getActivity()).getCurrentFragment() instanceof EvacuatorPricesFragment) {
                            getActivity().onBackPressed();
                        }
                    } else {
                        // The parent reload runs inside the callback, so prices reload only after
                        // availability is confirmed.
                        super.reloadOnResume();
                    }
                });
    }
}

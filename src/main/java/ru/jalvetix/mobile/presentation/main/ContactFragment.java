/*
 * Lists auto service locations, each with a tinted call icon, a distance label and a tap target
 * that opens the service's card; the "near" button opens the first element. loadObject takes the
 * city id from Realm, fetches the list from the server and saves it to Realm; on any error it
 * falls back to the saved list, paired with the error. onConnected asks for location permission at
 * most once per instance and passes control to the parent class only when the permission is
 * granted. afterLocationFound enables the button.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.ErrorsHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.permissions.PermissionsChecker;
import ru.jalvetix.mobile.presentation.view_holders.NewsAndActionsViewHolder;

public class ContactFragment extends AutoServicesParentFragment {

    /**
     * Keeps the permission screen from being launched again for this instance; while the
     * permission stays denied, later onConnected calls do nothing.
     */
    public boolean coordinatesPermissionsShown = false;
    /**
     * Request code passed to PermissionsActivity so that its result can be told apart from other
     * requests.
     */
    public static final int LOCATION_REQUEST_CODE = 2;
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public PermissionsChecker checker;
    public Button button;
    public Drawable drawable;

    public static Fragment getInstance() {
        return new ContactFragment();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadObject() {
        super.loadObject();
        // Chains the requests: the stored city id (possibly null via orNull) goes to the server,
        // and the returned list is saved to Realm and paired with a null error.
        CommonUtils.applyApiConversion(FitApp.getRealmHelper().getCityId().flatMap((city) ->
                RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                        .getAutoServicesList(hawkHelper.getToken(), city.orNull())))
                .flatMap((autoServices) -> FitApp.getRealmHelper().saveAutoService(autoServices).map((saved) -> new Pair<List<AutoService>, AppError>(autoServices, null)))
                .onErrorResumeNext((error) ->
                        FitApp.getRealmHelper().getAutoServices()
                                .map((something) -> new Pair<>(something.or((new ArrayList<>())), ErrorsHelper.createAppError(error))))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Pair<List<AutoService>, AppError>>() {
                    @Override
                    public void hideProgressIndicator() {
                        if (getProgressBar() != null)
                            getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        List<AutoService> autoServices = new ArrayList<>();
                        // Uses the list carried in the error's Pair data, if there is one; a
                        // non-empty list is shown, and otherwise only the message is displayed.
                        if (error != null && error.getData() != null && ((Pair) error.getData()).first != null) {
                            autoServices.addAll((Collection<AutoService>) ((Pair) error.getData()).first);
                        }
                        if (!autoServices.isEmpty()) {
                            initContacts(autoServices);
                        } else if (error != null) {
                            DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                        }
                    }

                    @Override
                    public void onDataLoad(Pair<List<AutoService>, AppError> serviceListAppErrorPair) {
                        // Only the list part is used here; any fallback AppError in the second
                        // slot is not shown.
                        initContacts(serviceListAppErrorPair.first);
                    }
                });
    }

    /**
     * Appends to the parent's objects without clearing them first, then lets the parent compute
     * and show the distances.
     */
    private void initContacts(List<AutoService> services) {
        objects.addAll(services);
        showDistances();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Launches the permission screen only the first time the permission is found denied; the
        // parent's onConnected runs only once the permission is granted.
        if (checker.permissionsDenied(LOCATION_PERMISSIONS)) {
            if (!coordinatesPermissionsShown) {
                coordinatesPermissionsShown = true;
                PermissionsActivity.startActivityForResult(getActivity(), LOCATION_REQUEST_CODE, R.string.permissions_string_help_text_phone, LOCATION_PERMISSIONS);
            }
        } else {
            super.onConnected(bundle);
        }
    }

    @Override
    public void afterLocationFound() {
        button.setEnabled(true);
    }

    @Override
    public void recyclerViewBindHolderEvents(NewsAndActionsViewHolder holder, AutoService autoService) {
        // drawable is built once in onViewCreated and shared by every row's call icon; the
        // distance label is made visible for every row.
        super.recyclerViewBindHolderEvents(holder,autoService);
        holder.itemView.setOnClickListener(view -> ActivityHelper.startFragmentAutoServiceCard(getActivity(), autoService.getId()));
        holder.phone.setImageDrawable(drawable);
        holder.phone.setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.distance_by_user).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View view) {
        // Created before the parent's setup because onConnected dereferences it.
        checker = new PermissionsChecker(getActivity());
        super.onViewCreated(inflater, container, savedInstanceState, view);
        drawable = FitHelper.createColoredDrawable(R.drawable.ic_call_grey600_24dp, R.color.fit_primary);
        button = (Button) view.findViewById(R.id.near);
        button.setOnClickListener(view1 -> {
            // Null when there is no first element, in which case the tap does nothing.
            AutoService firstElement = (AutoService) getFirstElement();
            if (firstElement != null) {
                ActivityHelper.startFragmentAutoServiceCard(getActivity(), firstElement.getId());
            }
        });
        view.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
    }
}

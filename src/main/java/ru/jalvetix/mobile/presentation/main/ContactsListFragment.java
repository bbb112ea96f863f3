/*
 * Shows a vertical list of auto services whose state lives in a ContactsListController, which the
 * fragment attaches in onResume and detaches in onPause. Public setters switch the loading, error
 * and list views, set the error text, put the city in the toolbar and replace the list items. When
 * the view is created, the fragment asks for location permissions. If either permission is
 * granted, it connects a GoogleApiClient, and once connected it passes the last known location to
 * the controller. Tapping an item opens that service's card, and the error view's button asks the
 * controller to force a reload.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.ContactsListController;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.ToolbarTitle;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.ContactsAutoServicesAdapter;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;

/**
 * The fragment registers itself as the GoogleApiClient's connection and failure callback, and as
 * the adapter's UniversalListener, so item taps arrive in onSmthHappened.
 */
public class ContactsListFragment extends NavigationFragment<ContactsListController>
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        UniversalListener {

    public ContactsAutoServicesAdapter adapter;
    public View loading;
    public View errorView;
    public RecyclerView recycler;
    public TextView errorText;
    /**
     * Stays null until a location permission is granted, which is why onStop and onStart check it
     * before use.
     */
    public GoogleApiClient mGoogleApiClient;

    public static Fragment getInstance() {

        return new ContactsListFragment();
    }

    @Override
    public int getFragmentLayoutId() {

        return R.layout.fragment_auto_service;
    }

    @NonNull
    @Override
    public String getToolbarTitle() {

        return "";
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        // A controller is only created when none exists, so a view re-created on the same fragment
        // instance keeps the existing controller and its state.
        if (controller == null) {
            controller = new ContactsListController(hawkHelper);
        }
        // The permission prompt and its asynchronous result begin before the views below are
        // looked up.
        initGoogleApi();
        loading = view.findViewById(R.id.progress_bar);
        recycler = view.findViewById(R.id.cars_hire);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ContactsAutoServicesAdapter();
        // Item taps come back to this fragment through onSmthHappened.
        adapter.setListener(this);
        recycler.setAdapter(adapter);
        initAndSetupErrorView(view);
    }

    private void initAndSetupErrorView(View view) {

        errorView = view.findViewById(R.id.error_message_view);
        errorText = errorView.findViewById(R.id.message);
        ((TextView) errorView.findViewById(R.id.button_name)).setText(R.string.repeat_call);
        ((ImageView) errorView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_repeat_24dp);
        // The retry button only asks the controller to reload; the controller decides what to show
        // next through the visibility setters.
        errorView.findViewById(R.id.button_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                controller.forceLoad();
            }
        });
    }

    /**
     * requestEach emits one result per permission, and any(granted) folds them into a single
     * Boolean. For example, coarse granted and fine denied gives true. If both are denied, no
     * client is built and no location is ever requested.
     */
    synchronized public void initGoogleApi() {

        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .any(permission -> permission.granted)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) {

                        if (aBoolean) {
                            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                                    .addConnectionCallbacks(ContactsListFragment.this)
                                    .addOnConnectionFailedListener(ContactsListFragment.this)
                                    .addApi(LocationServices.API)
                                    .build();
                            // connect is asynchronous; the outcome arrives later in onConnected or
                            // onConnectionFailed.
                            mGoogleApiClient.connect();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, the city picker is opened again whatever resultCode came back.
        if (requestCode == ToolbarTitle.REQUEST_CODE) {
            startCityActivity();
        }
    }

    public void startCityActivity() {

        ActivityHelper.startCityActivity(getActivity(),
                R.anim.activity_push_up_in, R.anim.activity_push_up_out,
                R.anim.activity_push_down_in, R.anim.activity_push_down_out);
    }

    /**
     * Like the other setters, this assumes onViewCreated has already assigned the view field,
     * because it is null before then.
     */
    public void setErrorViewVisibility(boolean isVisible) {

        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setLoadingViewVisibility(boolean isVisible) {

        loading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRecyclerViewVisibility(boolean isVisible) {

        recycler.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setErrorText(String message) {

        errorText.setText(message);
    }

    /**
     * The title is only set when the host activity implements ToolbarTitle. The arrow drawable
     * goes in the third of the four drawable slots, and the other slots get null.
     */
    public void setupCity(String city) {

        if (getActivity() != null && getActivity() instanceof ToolbarTitle) {
            ((ToolbarTitle) getActivity()).setToolbarTitle(city);
            Drawable drawable = ResourceHelper.getDrawableFromRes(R.drawable.ic_choice_city_down_24dp);
            ((ToolbarTitle) getActivity()).setToolbarTitleDrawable(null, null, drawable, null);
        }
    }

    /**
     * The whole list is replaced, and notifyDataSetChanged rebinds every row.
     */
    public void setupAutoServicesList(List<AutoService> dataList) {

        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {

        // The controller is attached on resume and detached on pause, so between onPause and the
        // next onResume it holds no reference to this fragment.
        if (controller != null) {
            controller.setFragment(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {

        if (controller != null) {
            controller.setFragment(null);
        }
        super.onPause();
    }

    @Override
    public void onStop() {

        // Disconnecting here pairs with the reconnect in onStart.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onStart() {

        super.onStart();
        // The client only reconnects while the controller still has no location. Once one is
        // found, a stop and start cycle leaves the client disconnected.
        if (!controller.isLocationFound()) {
            if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Returns only when both permissions are missing, because either one is enough for
        // getLastLocation. The last location itself may be null and is passed to the controller as
        // is.
        if (ContextCompat.checkSelfPermission(FitApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(FitApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        controller.onConnected(mLastLocation);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onSmthHappened(int what, Bundle args) {

        // Only event code 1 is handled. Its args carry the id under "auto_services_id", and a
        // missing or empty id opens nothing.
        if (what == 1) {
            String id = args.getString("auto_services_id");
            if (!TextUtils.isEmpty(id)) {
                ActivityHelper.startFragmentAutoServiceCard(getActivity(), id);
            }
        }
    }
}

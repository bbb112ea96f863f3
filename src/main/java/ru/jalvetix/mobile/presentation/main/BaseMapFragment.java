/*
 * Shows a Google map in a drawer screen, centres it on the device's last known location, and
 * offers a phone call to the active city and a request form built from the map centre. onCreate
 * builds a GoogleApiClient for the location API, and onStart and onStop connect and disconnect it.
 * onViewCreated creates the permission checker and attaches a child SupportMapFragment, which
 * later hands the map to onMapReady. onMapReady and onConnected each check the location
 * permissions, share one flag so the permission screen opens at most once, and both call
 * setCameraPosition, which needs both the map and a location.
 */
package ru.jalvetix.mobile.presentation.main;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.PositionCoordinates;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.permissions.PermissionsChecker;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class BaseMapFragment extends PlaceholderFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    public static final String[] PHONE_PERMISSIONS = new String[]{CALL_PHONE};
    public static final String[] LOCATION_PERMISSIONS = new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    /**
     * Zoom level passed to newLatLngZoom in setCameraPosition.
     */
    public static final int START_ZOOM = 17;

    /**
     * Request codes passed to PermissionsActivity; only PHONE_REQUEST_CODE is checked in
     * onActivityResult.
     */
    public static final int PHONE_REQUEST_CODE = 1;
    public static final int LOCATION_REQUEST_CODE = 2;

    /**
     * Assigned in onViewCreated and null before it, yet onConnected, onMapReady and
     * checkPermissionsAndCall dereference it.
     */
    public PermissionsChecker checker;

    /**
     * Shared by onConnected and onMapReady so the location permission screen is started at most
     * once for this fragment instance, whichever callback comes first.
     */
    public boolean coordinatesPermissionsShown = false;

    public GoogleApiClient mGoogleApiClient;
    /**
     * Filled in onConnected from the fused provider's last location; it stays null when the
     * provider has no fix.
     */
    public Location currentLocation;
    public GoogleMap googleMap;

    public static BaseMapFragment newInstance() {
        return new BaseMapFragment();
    }

    /**
     * Does nothing until both the map and a location exist; it is called from both callbacks, so
     * whichever of them finishes second moves the camera.
     */
    private void setCameraPosition() {
        if (googleMap != null && currentLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation
                    .getLongitude()), START_ZOOM));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    /**
     * Starts the phone permission screen when the permission is denied; otherwise it dials at
     * once. After the screen, onActivityResult decides whether to dial.
     */
    public void checkPermissionsAndCall() {
        if (getChecker().permissionsDenied(PHONE_PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(getActivity(), PHONE_REQUEST_CODE, R.string.permissions_string_help_text_phone,
                    PHONE_PERMISSIONS);
        } else {
            call();
        }
    }

    public PermissionsChecker getChecker() {
        return checker;
    }

    private void call() {
        // Reads the active city and handles it on the main thread; no city, an empty Optional or
        // an error all end with no call.
        FitApp.getRealmHelper().getActiveCity().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Optional<City> cityOpt, Throwable error) -> {
                    // The two-argument callback receives either a value or an error, and on error
                    // the value is null, hence the null check before orNull.
                    City city = cityOpt == null ? null : cityOpt.orNull();
                    if (city != null) {
                        ActivityHelper.doCall(city.getPhone(), getActivity());
                    }
                });
    }

    /**
     * Returns the camera target, which is the map centre rather than the device position, or null
     * while no map is ready.
     */
    public PositionCoordinates getCurrentCoordinates() {
        PositionCoordinates coordinates = null;
        if (googleMap != null) {
            LatLng target = googleMap.getCameraPosition().target;
            coordinates = new PositionCoordinates(target.latitude, target.longitude);
        }
        return coordinates;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone request with result code 10 dials; any other result, and every location
        // request result, is ignored here.
        if (requestCode == PHONE_REQUEST_CODE && resultCode == 10) {
            call();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (checker.permissionsDenied(LOCATION_PERMISSIONS)) {
            if (!coordinatesPermissionsShown) {
                PermissionsActivity.startActivityForResult(getActivity(), LOCATION_REQUEST_CODE,
                        R.string.permissions_string_help_text_coordinates, LOCATION_PERMISSIONS);
                coordinatesPermissionsShown = true;
            }
        } else {
            // Even when the checker reports no denial, the location read is skipped unless at
            // least one of fine or coarse location is granted.
            if (ContextCompat.checkSelfPermission(FitApp.getContext(), "android.permission.ACCESS_FINE_LOCATION") !=
                    PERMISSION_GRANTED && ContextCompat.checkSelfPermission(FitApp.getContext(), ACCESS_COARSE_LOCATION)
                    != PERMISSION_GRANTED) {
                return;
            }
            // The result may be null, in which case setCameraPosition leaves the camera where it
            // is.
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            setCameraPosition();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps one client for the fragment's lifetime, so the callbacks registered here
        // are not added twice.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment transaction committed after the state has been saved throws
        // IllegalStateException; it is caught so that onDestroy itself does not fail.
        try {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.map);
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Same permission handling as onConnected; the flag stops a second permission screen if
        // onConnected already opened one.
        if (checker.permissionsDenied(LOCATION_PERMISSIONS)) {
            if (!coordinatesPermissionsShown) {
                PermissionsActivity.startActivityForResult(getActivity(), LOCATION_REQUEST_CODE,
                        R.string.permissions_string_help_text_coordinates, LOCATION_PERMISSIONS);
                coordinatesPermissionsShown = true;
            }
        } else {
            if (ContextCompat.checkSelfPermission(FitApp.getContext(), ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(FitApp.getContext(), ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
                return;
            }
            // Turns on the my-location layer; the camera moves only if onConnected has already
            // stored a location.
            googleMap.setMyLocationEnabled(true);
            setCameraPosition();
            // getResources needs the fragment to be attached, so the bottom padding is applied
            // only while isAdded is true.
            if(isAdded()) {
                googleMap.setPadding(0, 0,0, getResources().getDimensionPixelOffset(R.dimen.map_controls_bottom_padding));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public void onStart() {
        // Connecting starts the path to onConnected; onStop disconnects, so a new connect and
        // location read happen on every start.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        checker = new PermissionsChecker(getActivity());
        // After recreation the child manager may already hold the map fragment; it is reused so
        // that a second map is not added to the same container.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.map, mapFragment);
            fragmentTransaction.commit();
        }
        mapFragment.getMapAsync(this);
    }

    public void showRequestForm(int sourceId) {
        // Example: before the map is ready the coordinates are null, so the form gets latitude 0,
        // longitude 0 and hasCoords false; otherwise it gets the camera target with hasCoords
        // true.
        PositionCoordinates coordinates = getCurrentCoordinates();
        double latitude = 0;
        double longitude = 0;
        boolean hasCoords = false;
        if (coordinates != null) {
            hasCoords = true;
            latitude = coordinates.getLatitude();
            longitude = coordinates.getLongitude();
        }
        ActivityHelper.showRequestFragment(getActivity(), latitude, longitude, hasCoords, sourceId);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_base_map;
    }

}

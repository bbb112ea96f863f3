/*
 * Base fragment for screens that list auto service entries in a RecyclerView and can order them by
 * distance from the device's last known location. On view creation it builds the list, adapter and
 * Retrofit service, asks subclasses to fill the shared objects list through loadObject, and builds
 * a Google API client for the location service. Once that client connects with a location
 * permission granted, showDistances computes each entry's distance, sorts the list nearest first
 * and refreshes the adapter. Subclasses add data loading, per-item click handling and work done
 * after sorting through empty hook methods.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.presentation.adapters.ItemsAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.view_holders.NewsAndActionsViewHolder;

public abstract class AutoServicesParentFragment extends PlaceholderFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public View progressBar;
    public RetrofitService service;
    public GoogleApiClient mGoogleApiClient;
    public Location location;
    /**
     * Set once a non-null last location is obtained, and never reset here, so onStart stops
     * reconnecting the client after the first success.
     */
    public boolean locationFound = false;

    /**
     * Shared backing list for the adapter. Every element is cast to AutoService when bound or
     * sorted, so subclasses must only add AutoService instances.
     */
    public List<Object> objects;

    public RecyclerView recyclerView;
    public ItemsAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public View getProgressBar() {
        return progressBar;
    }

    /**
     * The adapter is built around this same objects list, so later changes to it show up after
     * notifyDataSetChanged without building a new adapter.
     */
    private void initRecyclerView(final View view) {
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

        objects = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.cars_hire);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter =
                new ItemsAdapter(getActivity(), objects) {
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, Object object) {
                        recyclerViewBindHolder(holder, object);
                    }

                    @Override
                    public RecyclerView.ViewHolder createViews(LayoutInflater viewInflater,
                                                                    ViewGroup vg, int viewType) {
                        return recyclerViewCreateHolder(viewInflater, vg);
                    }
                };
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so a subclass that fills objects here can notify the
        // adapter straight away.
        loadObject();
    }

    public void loadObject() { }

    /**
     * Returns null when the list is empty instead of throwing.
     */
    public Object getFirstElement() {
        if (objects.size() > 0) {
            return objects.get(0);
        } else {
            return null;
        }
    }

    private void recyclerViewBindHolder(RecyclerView.ViewHolder holder, Object object) {
        NewsAndActionsViewHolder n = (NewsAndActionsViewHolder) holder;
        final AutoService autoService = (AutoService) object;

        // The image load uses getResources for the corner radius, so it runs only while the
        // fragment is attached to its activity.
        if (isAdded()) {
            Picasso.get().load(autoService.getMain_image().getUrl()).fit()
                    .centerCrop().transform(new RoundedCornersTransformation(
                    getResources().getDimensionPixelSize(R.dimen.btn_radius), 0))
                    .into(n.photo);
        }

        n.title.setText(autoService.getName());
        n.text.setText(autoService.getAddress());

        // A null or empty extension shows the phone alone. Otherwise the phone is followed by a
        // second line with the extension label and number.
        if (autoService.getExtension_number() == null || autoService.getExtension_number().equals("")) {
            n.info.setText(autoService.getFormatted_phone());
        } else {
            n.info.setText(autoService.getFormatted_phone() + "\n" + getResources().getString(R.string.contacts_extension_number) + " " + autoService.getExtension_number());
        }

        // The distance value is only filled in by setDistanceAllObjects, so the label is written
        // only once a location exists. It shows kilometres with one decimal, e.g. 2.345 shows as
        // "~ 2.3".
        if (location != null) {
            ((TextView) n.itemView.findViewById(R.id.distance)).setText(String.format(Locale.US, "~ %.1f км", autoService.getDistance()));
        }

        recyclerViewBindHolderEvents(n, autoService);
    }

    private RecyclerView.ViewHolder recyclerViewCreateHolder(LayoutInflater viewInflater, ViewGroup vg) {
        View v = viewInflater.inflate(R.layout.item_auto_service, vg, false);
        ((CardView)v).setPreventCornerOverlap(false);
        return new NewsAndActionsViewHolder(v, true);
    }

    public void recyclerViewBindHolderEvents(NewsAndActionsViewHolder holder, final AutoService autoService) { }

    /**
     * Straight-line distance in metres between the two points.
     */
    private float getDistance(Location start, Location end) {
        return start.distanceTo(end);
    }

    /**
     * Needs a non-null location. Each entry's coordinates go into a temporary Location, and the
     * metre distance is divided by 1000 to store kilometres, e.g. 2345 m becomes 2.345.
     */
    private void setDistanceAllObjects() {
        for (int i = 0; i < objects.size(); i++) {
            AutoService autoService = (AutoService) objects.get(i);
            Location end = new Location("A");
            end.setLatitude(autoService.getLatitude());
            end.setLongitude(autoService.getLongitude());
            autoService.setDistance(getDistance(location, end) / 1000);
        }
    }

    /**
     * Orders entries by stored distance, smallest first, e.g. 2.5 comes before 3.1. Float.compare
     * gives a consistent order even for equal values.
     */
    public static class DistanceComparator implements Comparator<Object> {
        @Override
        public int compare(Object leftObject, Object rightObject) {
            AutoService leftRn = (AutoService) leftObject;
            AutoService rightRn = (AutoService) rightObject;
            return Float.compare(leftRn.getDistance(), rightRn.getDistance());
        }
    }

    /**
     * Sorts the shared list in place, which changes the adapter's positions, so the caller must
     * notify the adapter afterwards.
     */
    private void sortObjectForDistance() {
        Collections.sort(objects, new DistanceComparator());
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_auto_service;
    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {
    }

    /**
     * Runs only if fine or coarse location permission is already granted. Without it nothing is
     * updated here. getLastLocation can return null, in which case locationFound stays false and
     * showDistances only refreshes the list.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if ((ContextCompat.checkSelfPermission(FitApp.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)||
                (ContextCompat.checkSelfPermission(FitApp.getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
            location = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);
            if (location != null) {
                locationFound = true;
            }
            showDistances();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Must run before onStart, which calls connect on this client without a null check.
     */
    public synchronized void initGoogleApi() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onStart(){
        super.onStart();
        if (!locationFound) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop(){
        // Null check guards the case where the client was never built.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    public void afterLocationFound() {}

    /**
     * Order matters: the list and adapter must exist before the location client, because a
     * connection callback ends in showDistances, which uses the adapter.
     */
    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        progressBar = rootView.findViewById(R.id.progress_bar);

        initRecyclerView(rootView);
        initGoogleApi();
    }

    /**
     * Distance, sort, refresh, then the afterLocationFound hook. This order ensures subclasses see
     * the sorted list. Without a location the list is only refreshed.
     */
    public void showDistances() {
        if (locationFound) {
            setDistanceAllObjects();
            sortObjectForDistance();
            adapter.notifyDataSetChanged();
            afterLocationFound();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}

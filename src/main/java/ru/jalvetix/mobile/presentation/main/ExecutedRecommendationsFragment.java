/*
 * Shows the executed recommendations for the vehicle whose VIN is passed in the arguments.
 * Creating the view builds the list, registers a local broadcast receiver that reloads on every
 * update broadcast, and starts a load. A load fetches recommendations from the API, writes them to
 * Realm, refills the list the adapter shares, and records the count as an analytics profile
 * attribute. The receiver is unregistered in onDestroyView.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.view_holders.ExpandableRecommendationsViewHolder;
import ru.jalvetix.mobile.utils.ExecutedRecommendationsReceiver;

public class ExecutedRecommendationsFragment extends Fragment {

    /**
     * Key under which newInstance stores the VIN.
     */
    public static String ARG_TYPE = "arg_type";
    public RetrofitService service;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged updates what is shown.
     */
    public ArrayList<Recommendation> objects;
    public String vinNumber;
    public RecommendationsAdapter adapter;
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();
    public ExecutedRecommendationsReceiver executedRecommendationsReceiver;

    private void initExecutedRecommendationsReceiver() {
        executedRecommendationsReceiver = new ExecutedRecommendationsReceiver() {

            @Override
            public void executedRecommendationsUpdate() {
                loadObjects();
            }
        };
        // A receiver is registered on each view creation and the matching unregister happens in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(executedRecommendationsReceiver, ExecutedRecommendationsReceiver.getReceiverIntentFilter());
    }

    private void initRecyclerView(View v) {
        // service and objects are assigned here, so this must run before loadObjects.
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        objects = new ArrayList<>();
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_executed_recommendations);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendationsAdapter(objects);
        recyclerView.setAdapter(adapter);
    }

    public static ExecutedRecommendationsFragment newInstance(String vinNumber) {
        ExecutedRecommendationsFragment fragment = new ExecutedRecommendationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, vinNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while detached. Recommendations are written to Realm before reaching the UI,
     * and map(aVoid -> recommendations) passes the fetched list on once the write completes.
     */
    public void loadObjects() {
        if (getActivity() != null) {
            CommonUtils
                    .applyApiConversion(service.getRecommendationsNew(hawkHelper.getToken(), vinNumber, true))
                    .flatMap(recommendations ->
                            FitApp.getRealmHelper().writeRecommendations(recommendations, false, recommendations.isEmpty())
                                    .map(aVoid -> recommendations))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<List<Recommendation>>() {

                        @Override
                        public void onDataLoad(List<Recommendation> data) {
                            objects.clear();
                            objects.addAll(data);
                            // The attribute is the plain count; for example, three recommendations
                            // give 3.0.
                            yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.completed_recommend, (double) objects.size());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onDataError(AppError error) {
                            // Any load error shows the same fixed message, whatever the error
                            // contains.
                            DialogManager.showDialogMessage(getFragmentManager(), "Ошибка загрузки");
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built with newInstance; without arguments, getArguments returns
        // null and this throws.
        vinNumber = getArguments().getString(ARG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_executed_recommendations, container, false);
        // Initialising the list must come before the load, because loadObjects uses service,
        // objects and adapter.
        initRecyclerView(v);
        initExecutedRecommendationsReceiver();
        loadObjects();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(executedRecommendationsReceiver);
    }

    /**
     * Returns first unchanged; second is ignored.
     */
    public static List selectFirst(List first, List second) {
        return first;
    }

    public class RecommendationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public ArrayList<Recommendation> recommendations;

        public RecommendationsAdapter(ArrayList<Recommendation> recommendations) {
            this.recommendations = recommendations;
            // The inflater is themed with R.style.Inputs and uses the outer fragment's activity,
            // so the adapter must be built while the fragment is attached.
            this.inflater = FitHelper.getInflaterForTheme(getActivity(), R.style.Inputs);
        }

        @Override
        public int getItemCount() {
            return recommendations.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Recommendation recommendation = recommendations.get(position);
            ((ExpandableRecommendationsViewHolder) holder).bind(recommendation,
                    RecommendationsAdapter.this,
                    false);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one view type, so every holder is an
            // ExpandableRecommendationsViewHolder and the cast in onBindViewHolder holds.
            return new ExpandableRecommendationsViewHolder(inflater, parent);
        }
    }
}

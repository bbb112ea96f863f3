/*
 * Lists the recommendations not yet carried out for one VIN and lets the user either mark the
 * checked ones complete or book them as a reservation. Loading requests the recommendations from
 * the server, writes them to local Realm storage, and refills the shared list. When the list is
 * not empty, a trailing null is added, which the adapter draws as a row of buttons. Both buttons
 * collect the checked ids and call `createReservation`. `createReservation` sends them, refreshes
 * the list the same way and signals other screens through `ExecutedRecommendationsReceiver`. Only
 * the reservation button also logs order analytics and shows a success message.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Recommendations;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.view_holders.ButtonsRecommendationsViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ExpandableRecommendationsViewHolder;
import ru.jalvetix.mobile.utils.ExecutedRecommendationsReceiver;

public class UnExecutedRecommendationsFragment extends Fragment {

    /**
     * Despite its name, this key carries the VIN number.
     */
    public static final String ARG_TYPE = "arg_type";
    /**
     * These match the values `getItemViewType` returns: 0 for a recommendation and 1 for the
     * trailing null that stands for the buttons row.
     */
    public static final int TYPE_EXPANDABLE_LIST = 0;
    public static final int TYPE_BUTTONS = 1;

    /**
     * Shared by reference with the adapter; when not empty it ends with one null entry for the
     * buttons row.
     */
    public ArrayList<Recommendation> objects;

    public RetrofitService service;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecommendationsAdapter adapter;
    public String vinNumber;
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public static UnExecutedRecommendationsFragment newInstance(String vinNumber) {
        UnExecutedRecommendationsFragment fragment = new UnExecutedRecommendationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, vinNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vinNumber = getArguments().getString(ARG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unexecuted_recommendations, container, false);
        // The adapter must exist before `loadObjects`, whose callbacks clear and fill its list.
        initRecyclerView(view);
        loadObjects();
        return view;
    }

    private void initRecyclerView(View view) {
        // A new service is taken on every view creation.
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        objects = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_unexecuted_recommendations);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendationsAdapter(objects);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing when the fragment is detached. Otherwise a progress dialog is shown, and
     * `hideProgressIndicator` is the callback that closes it. The server result passes through
     * `writeRecommendations` before reaching `onDataLoad`.
     */
    public void loadObjects() {
        if (getActivity() != null) {
            final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
            CommonUtils.applyApiConversion(
                    service.getRecommendationsNew(hawkHelper.getToken(), vinNumber, false))
                    .flatMap(recommendations ->
                            FitApp.getRealmHelper().writeRecommendations(recommendations, recommendations.isEmpty(), false))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object st) {
                            List<Recommendation> list = (List<Recommendation>) st;
                            objects.clear();
                            objects.addAll(list);
                            // The buttons-row null is appended only to a non-empty list, so no
                            // buttons appear when there is nothing to act on. The reported count
                            // includes that null; for example, three recommendations report 4 and
                            // none report 0.
                            if (!objects.isEmpty()) objects.add(objects.size(), null);
                            yandexAnalytics.onNumberProfileAttribute(
                                    AnalyticsProfileEvents.unfulfilled_recommend, (double) objects.size());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void hideProgressIndicator() {
                            if (progressDialog != null)
                                DialogManager.hideProgressDialog(progressDialog);
                        }

                        @Override
                        public void onDataError(AppError error) {
                            DialogManager.showDialogMessage(getFragmentManager(),
                                    "Ошибка загрузки");
                        }
                    });
        }
    }

    /**
     * Sends the chosen recommendation ids and replaces the list with the returned recommendations,
     * stored first through `writeRecommendations`. The refresh and analytics count work as in
     * `loadObjects`. The `sendRequest` flag decides whether the order analytics and the success
     * dialog follow.
     */
    public void createReservation(final Recommendations recommendations) {
        if (getActivity() != null) {
            final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
            CommonUtils.applyApiConversion(
                    service.completeRecommendationsNew(recommendations))
                    .flatMap(recommendationList ->
                            FitApp.getRealmHelper().writeRecommendations(recommendationList, recommendationList.isEmpty(), false))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object st) {
                            List<Recommendation> list = (List<Recommendation>) st;
                            objects.clear();
                            objects.addAll(list);
                            if (!objects.isEmpty()) objects.add(objects.size(), null);
                            yandexAnalytics.onNumberProfileAttribute(
                                    AnalyticsProfileEvents.unfulfilled_recommend, (double) objects.size());
                            adapter.notifyDataSetChanged();

                            // Tells other screens that executed recommendations changed, after
                            // this list has been refreshed.
                            ExecutedRecommendationsReceiver.sendUpdateExecutedRecommendationsMessage();

                            if (recommendations.isSendRequest()) {
                                yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init,
                                        OrderInitHelper.getEventValue("recommend",
                                                "fast"));
                                AnalyticsHelper.initAndSendAnalyticsAction(
                                        R.string.category_recommendations_screen,
                                        R.string.action_create_reservation);
                                DialogManager.showDialogMessage(getFragmentManager(),
                                        ResourceHelper.getStringFromRes(R.string.successfully_created_reservation));
                            }
                        }

                        @Override
                        public void hideProgressIndicator() {
                            if (progressDialog != null)
                                DialogManager.hideProgressDialog(progressDialog);
                        }

                        @Override
                        public void onDataError(AppError error) {
                            // Unlike `loadObjects`, the message shown comes from the returned
                            // error.
                            DialogManager.showDialogMessage(getFragmentManager(),
                                    error.getMessage());
                        }
                    });
        }
    }

    /**
     * Works on the fragment's `objects` list directly; a null element selects the buttons view
     * type.
     */
    public class RecommendationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Recommendation> recommendations;
        public LayoutInflater inflater;

        public RecommendationsAdapter(ArrayList<Recommendation> objects) {
            recommendations = objects;
            // Rows are inflated with the `Inputs` style applied.
            inflater = FitHelper.getInflaterForTheme(getActivity(), R.style.Inputs);
        }

        @Override
        public int getItemViewType(int position) {
            // Non-null items map to `TYPE_EXPANDABLE_LIST` (0) and null to `TYPE_BUTTONS` (1).
            return recommendations.get(position) != null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return recommendations.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_EXPANDABLE_LIST:
                    Recommendation recommendation = recommendations.get(position);
                    ((ExpandableRecommendationsViewHolder) holder).bind(recommendation, this, true);
                    break;
                case TYPE_BUTTONS:
                    ((ButtonsRecommendationsViewHolder) holder).bind(this);
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The null return is never reached, because `getItemViewType` only produces the two
            // handled types.
            switch (viewType) {
                case TYPE_EXPANDABLE_LIST:
                    return new ExpandableRecommendationsViewHolder(inflater, parent);
                case TYPE_BUTTONS:
                    // The buttons row is an anonymous holder whose two actions read the adapter's
                    // list and call the fragment's `createReservation`.
                    return new ButtonsRecommendationsViewHolder(inflater, parent) {
                        @Override
                        public void completeRecommendations() {
                            ArrayList<Integer> ids = new ArrayList<>();
                            // Null entries, such as the buttons row, are skipped when collecting
                            // checked ids.
                            for (Recommendation recommendation : RecommendationsAdapter.this.recommendations) {
                                if (recommendation != null && recommendation.isChecked())
                                    ids.add(recommendation.getId());
                            }
                            Recommendations recommendations = new Recommendations();
                            recommendations.setRecommendationIds(ids);
                            recommendations.setSendRequest(false);
                            recommendations.setAuth_token(hawkHelper.getToken());
                            if (!recommendations.getRecommendationIds().isEmpty())
                                createReservation(recommendations);
                        }

                        @Override
                        public void sendReservation() {
                            ArrayList<Integer> ids = new ArrayList<>();
                            for (Recommendation recommendation : RecommendationsAdapter.this.recommendations) {
                                if (recommendation != null && recommendation.isChecked())
                                    ids.add(recommendation.getId());
                            }
                            Recommendations recommendations = new Recommendations();
                            recommendations.setRecommendationIds(ids);
                            recommendations.setSendRequest(true);
                            recommendations.setAuth_token(hawkHelper.getToken());
                            if (!recommendations.getRecommendationIds().isEmpty())
                                createReservation(recommendations);
                        }
                    };
            }
            return null;
        }
    }
}

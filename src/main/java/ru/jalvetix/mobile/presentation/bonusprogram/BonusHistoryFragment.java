/*
 * Shows the paged bonus operation history in a RecyclerView, with a loading view and an error
 * panel that offers a retry. A BonusHistoryController, created in onCreate only when none exists,
 * is the Paginate callback. It calls the public setters here to replace or append items, toggle
 * the loading, list and error views, and show error text. Tapping an item asks the controller for
 * that item's detail. onDetailLoadingCancel writes the supplied detail back into the matching
 * adapter item.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.BonusHistoryController;
import ru.jalvetix.mobile.domain.entities.BonusDetailHistory;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters.BonusHistoryFullAdapter;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;

public class BonusHistoryFragment extends NavigationFragment<BonusHistoryController> implements BonusHistoryFullAdapter.OnAction {

    public RecyclerView recyclerViewHistory;
    public BonusHistoryFullAdapter adapter;

    public View loadingView;
    public View errorView;
    public TextView message;
    public TextView buttonName;
    public ImageView icon;
    public View button;

    public static Fragment getInstance() {
        return new BonusHistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a controller that already exists instead of creating a new one on every onCreate.
        if (controller == null) {
            controller = new BonusHistoryController(FitApp.getHawkHelper());
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bonus_history;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceHelper.getStringFromRes(R.string.bonus_program_history_of_operation);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FitApp.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewHistory.setLayoutManager(layoutManager);
        adapter = new BonusHistoryFullAdapter(this, true);
        recyclerViewHistory.setAdapter(adapter);
        // Paginate asks the controller for the next page once scrolling comes within two items of
        // the list's end. The controller also reports whether loading is in progress and whether
        // all pages are loaded.
        Paginate.with(recyclerViewHistory, controller)
                .setLoadingTriggerThreshold(2)
                .build();
        setErrorVisibility(false);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel before retrying so that a new failure can show it again through
                // showError.
                setErrorVisibility(false);
                controller.repeatRequest();
            }
        });
    }

    @Override
    public void onBonusHistoryItemClick(String id) {
        controller.getDetailHistory(id);
    }

    /**
     * The message, label, icon and button are looked up inside the error panel, not the root view,
     * so they must exist in that panel's layout. Both the loading view and the error panel start
     * hidden.
     */
    private void initView(View view) {
        errorView = view.findViewById(R.id.bonus_program_error);
        message = errorView.findViewById(R.id.message);
        buttonName = errorView.findViewById(R.id.button_name);
        icon = errorView.findViewById(R.id.icon);
        button = errorView.findViewById(R.id.button_view);
        recyclerViewHistory = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading_view);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void setContentHistory(List<BonusHistoryItem> bonusHistoryItems) {
        adapter.setData(bonusHistoryItems);
    }

    public void addContentHistory(List<BonusHistoryItem> bonusHistoryItems) {
        adapter.addData(bonusHistoryItems);
    }

    public void showError(String m) {
        message.setText(m);
        // Every error shows the repeat label and icon, because the button's only action here is
        // controller.repeatRequest.
        buttonName.setText(R.string.repeat_call);
        icon.setImageResource(R.drawable.ic_repeat_24dp);
        setErrorVisibility(true);
    }

    public void setErrorVisibility(boolean isVisible) {
        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setVisibilityLoading(boolean isVisible) {
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setVisibilityRecycler(boolean isVisible) {
        recyclerViewHistory.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void onDetailLoadingCancel(String id, BonusDetailHistory generateEmptyHistory) {
        // Guards against a cancel that arrives before onViewCreated has created the adapter.
        if (adapter != null) {
            adapter.updateItem(id, generateEmptyHistory);
        }
    }
}

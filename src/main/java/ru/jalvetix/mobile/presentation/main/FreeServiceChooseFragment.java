/*
 * Lets the user pick one service from a list passed in through the arguments, and hands the choice
 * back to the fragment that requested it. getInstance stores the list; the presenter factory reads
 * it back to build FreeServiceChoosePresenter. The fragment sends item taps and the select button
 * to the presenter, which in turn drives setData, setLastCheckedId, setButtonEnabled and
 * returnDataAndClose. The selected DTO goes to the target fragment's onActivityResult under
 * SERVICE_DTO, and the screen then closes through a back press.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.FreeServiceChoosePresenter;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.mvp_views.FreeServiceChooseView;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.ServiceChooseAdapter;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.ServiceItemVH;

public class FreeServiceChooseFragment extends MvpFragment implements FreeServiceChooseView, ServiceItemVH.Actions {
    @InjectPresenter
    public FreeServiceChoosePresenter presenter;
    public RecyclerView recyclerView;
    public ServiceChooseAdapter adapter;
    public Button button;

    public final static String SERVICE_DTO_LIST = "serviceDTOList";
    public final static String SERVICE_DTO = "serviceDTO";

    public static Fragment getInstance(List<ServicesDTO.ServiceDTO> list) {

        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        bundle.putParcelableArrayList(SERVICE_DTO_LIST, new ArrayList<>(list));
        Fragment fragment = new FreeServiceChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_free_service_choose;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.service_choose);
    }

    @Override
    public void onServiceItemClick(ServiceItem item) {
        presenter.onServiceItemClick(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FitApp.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ServiceChooseAdapter();
        // Adapter item taps arrive in onServiceItemClick and are passed on to the presenter
        // unchanged.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        button = view.findViewById(R.id.select);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onChooseService();
            }
        });
    }

    @ProvidePresenter
    public FreeServiceChoosePresenter provideFreeServiceChoosePresenter() {
        // Reads back the list that getInstance stored under SERVICE_DTO_LIST.
        ArrayList<ServicesDTO.ServiceDTO> list = getArguments().getParcelableArrayList(SERVICE_DTO_LIST);
        return new FreeServiceChoosePresenter(list);
    }


    @Override
    public void returnDataAndClose(ServicesDTO.ServiceDTO serviceDTO) {
        // Requires that the caller set a target fragment and request code. The result goes to it
        // directly with RESULT_OK and the DTO under SERVICE_DTO.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(SERVICE_DTO,serviceDTO));
        // Closes through the activity's back handling, so this screen is popped as if the user had
        // pressed back.
        getActivity().onBackPressed();
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        button.setEnabled(isEnabled);
    }

    @Override
    public void setData(List<ServiceItem> items) {
        adapter.setItems(items);
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLastCheckedId(String id) {
        adapter.setCheckedId(id);
        // The check skips empty lists. Otherwise every row is refreshed so that both the old and
        // the new checked item update; with 5 items this calls notifyItemRangeChanged(0, 5).
        if (adapter.getItemCount() > 0)
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}

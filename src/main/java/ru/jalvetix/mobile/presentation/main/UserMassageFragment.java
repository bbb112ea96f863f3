/*
 * Lists the user's stored messages and shows a placeholder when there are none. The list is built
 * in code and appended to the inflated root view. It is then filled from the Realm helper's
 * getMessages query, both on view creation and each time the base class calls resumeFragment.
 * Tapping a row passes its id to the Firebase helper's readMessage and redraws the rows.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.MessageAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class UserMassageFragment extends PlaceholderFragment implements MessageAdapter.MessageClickListener {

    public View stub;
    public MessageAdapter adapter;

    public static Fragment getInstance() {
        return new UserMassageFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void resumeFragment() {
        setupList();
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The white background is set from code because the shared blank layout is used.
        view.setBackgroundResource(R.color.white);

        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        ((LinearLayout) view).addView(recyclerView);

        stub = view.findViewById(R.id.message_not_yet);
        setupList();
    }

    private void setupList() {
        FitApp.getRealmHelper().getMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((messages, throwable) -> {
                    if (throwable != null || messages == null) {
                        // An error or a null result leaves the current rows and the stub as they
                        // are.
                        return;
                    }
                    adapter.setItems(messages.orNull());
                    adapter.notifyDataSetChanged();
                    // The stub is hidden only when the adapter has rows. For example, 3 messages
                    // hide it and 0 messages show it.
                    stub.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                });
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getStringFromRes(R.string.user_message_title);
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) { }

    @Override
    public void onClick(long messageId) {
        // Without an activity there is no context to pass to readMessage, so the tap is ignored.
        if(getActivity() != null) {
            FitApp.getFirebaseHelperHelper().readMessage(getActivity(), getFragmentManager(), messageId);
            // This resets the shared FitHelper flag and redraws the existing rows. The message
            // data is not queried again here.
            FitHelper.refreshMainFragment = 0;
            adapter.notifyDataSetChanged();
        }
    }
}

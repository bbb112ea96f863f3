/*
 * Shows a list of friends the user can invite and sends an invitation for the one picked. When the
 * view is created, the list is fetched from the server. The result is written to the local store
 * through the realm helper. The list is then read back from that store and given to an
 * InviteFriendsAdapter. Picking a row calls back into checkedFriend, which posts an invitation
 * and, once the server accepts it, opens the SMS composer for the same phone.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.domain.entities.Invitation;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.KeyboardHelper;
import ru.jalvetix.mobile.presentation.adapters.InviteFriendsAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class InviteFriendsListFragment extends PlaceholderFragment implements InviteFriendsAdapter.OnAction {

    /**
     * Bound in initViews. Each call to init replaces its adapter with a new one built from the
     * stored friends.
     */
    public RecyclerView friends;
    /**
     * Hidden by the friend-list subscriber when the request finishes, whether it succeeds or
     * fails.
     */
    public View progressBar;

    public InviteFriendsListFragment() {
    }

    public static Fragment getInstance() {
        return new InviteFriendsListFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_with_recycler;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // initViews must run before loadListFriends, because the load callbacks use friends and
        // progressBar.
        initViews(view);
        loadListFriends();
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    /**
     * Adapter callback for a picked friend. It shows a progress dialog, which is dismissed through
     * hideProgressIndicator. It also posts an Invitation built from the phone and the current time
     * in milliseconds.
     */
    @Override
    public void checkedFriend(String friendPhone) {
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(getActivity());

        Invitation invitation = new Invitation(friendPhone, DateTimeHelper.getNow().getTimeInMillis());
        DataContent invitationContent = new DataContent(hawkHelper.getToken(), invitation);

        // The request runs on the computation scheduler and passes through
        // CommonUtils.applyApiConversion. The result is observed on the main thread, so the dialog
        // and SMS calls below touch the UI from there.
        Single<Data> apiConversion = CommonUtils.<Data>applyApiConversion(service.invitations(invitationContent)
                .subscribeOn(Schedulers.computation()));

        apiConversion.observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<Data>() {

                    @Override
                    public void onDataLoad(Data data) {
                        // The response can arrive after the fragment has detached, when
                        // getActivity() is null. In that case no SMS intent is started.
                        if (getActivity() != null) {
                            sendSms(friendPhone);
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                    }

                    @Override
                    public void hideProgressIndicator() {
                        // The dialog was created before the request, so this closes the same
                        // dialog that checkedFriend opened.
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }
                });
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
    public void restoreMenu(Menu menu) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the fragment comes back to the foreground.
        KeyboardHelper.hideKeyboard(getActivity());
    }

    private void initViews(View view) {
        friends = (RecyclerView) view.findViewById(R.id.list);
        friends.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.progress_bar);
    }

    /**
     * Fetches the friend list with the stored token on the io scheduler. flatMap then passes it
     * through writeFriend, so the local store is updated before anything is shown. Success and
     * error both end in init, which reads only from the local store. If the network fails, the
     * list is built from whatever was stored earlier.
     */
    private void loadListFriends() {
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

        Single<List<Friends>> apiConversion = CommonUtils.applyApiConversion(
                service.invitations(hawkHelper.getToken()).subscribeOn(Schedulers.io()));

        apiConversion.flatMap(friends -> FitApp.getRealmHelper().writeFriend(friends)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<List<Friends>>() {

                    @Override
                    public void hideProgressIndicator() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDataLoad(List<Friends> dataDataContent) {
                        // The loaded list is not used directly, because init rereads it from the
                        // local store after writeFriend has run.
                        init(getContext());
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // The error path hides the progress bar itself before rebuilding the list
                        // from stored data.
                        hideProgressIndicator();
                        init(getContext());
                    }

                });

    }

    /**
     * Reads the stored friends and builds the adapter on the main thread. The activity is checked
     * once before subscribing and again when the result arrives, because the fragment may have
     * detached in between.
     */
    private void init(Context context) {
        if (getActivity() != null) {
            FitApp.getRealmHelper().getFriends().
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe((friendsOptional, e) -> {
                        if (getActivity() == null) {
                            return;
                        }
                        // The first item is an empty entry for the adapter's leading row
                        List<Friends> friendsList = new ArrayList<>();
                        friendsList.add(new Friends());
                        // With no stored friends, the list holds only the leading empty row. With
                        // three stored friends, the adapter gets four items.
                        if (friendsOptional.orNull() != null) {
                            friendsList.addAll(friendsOptional.get());
                        }
                        InviteFriendsAdapter inviteFriendsAdapter = new InviteFriendsAdapter(getActivity().getLayoutInflater(),
                                this, friendsList);
                        friends.setAdapter(inviteFriendsAdapter);
                    });
        }
    }

    /**
     * Prefixes "+7" to the given digits before handing them to the SMS launcher, so "9001234567"
     * becomes "+79001234567". If startSendSms returns false, an sms_error message dialog is shown
     * instead.
     */
    private void sendSms(final String text) {
        if (!ActivityHelper.startSendSms(getActivity(), String.format("+7%s", text))) {
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.sms_error));
        }
    }

}

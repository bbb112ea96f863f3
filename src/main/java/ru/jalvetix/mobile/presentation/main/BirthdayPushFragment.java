/*
 * Shows a birthday push message with two buttons: one opens the discount service entry screen, the
 * other loads the user's gifts and acts on the birthday gift's status. getInstance puts the
 * message text into the arguments, and onViewCreated renders it as HTML, wires both buttons and
 * creates the Retrofit service that getGift uses. getGift takes the first gift of birthday type
 * from the response and classifies it with getGiftStatus. It then opens navigation for that gift
 * or disables the button and shows a status message.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Gift;
import ru.jalvetix.mobile.domain.entities.GiftsInfo;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.HtmlCompat;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.custom.NeoSansProMediumButton;

public class BirthdayPushFragment extends PlaceholderFragment {

    /**
     * Argument key under which getInstance stores the push text and initPushInfo reads it.
     */
    public static final String PUSH_MESSAGE = "pushMessage";

    /**
     * Results of getGiftStatus, compared in the gift response handler to choose the screen or
     * message.
     */
    public static final int GIFT_STATUS_NOT_AVAILABLE = 0;
    public static final int GIFT_STATUS_AVAILABLE = 1;
    public static final int GIFT_STATUS_USED = 2;
    public static final int GIFT_STATUS_SIGN_UP = 3;

    /**
     * Hold the birthday gift found by the last gift load and its id, which is passed to the
     * navigation screen.
     */
    public Gift gift;
    public int giftId;
    /**
     * Created in onViewCreated, so getGift relies on the view having been created first.
     */
    public RetrofitService service;

    /**
     * Disabled whenever the gift status is anything other than available.
     */
    public NeoSansProMediumButton buttonGetGift;

    private void getDiscount() {
        WeakReference<Context> activityRef = new WeakReference<>((Context) getActivity());
        ActivityHelper.startFragmentEntryToServiceDiscount(activityRef.get(), true);
    }

    private void getGift() {
        WeakReference<Context> activityRef = new WeakReference<>((Context) getActivity());
        // The dialog is closed through hideProgressIndicator in the subscriber below.
        ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(activityRef.get());
        // The request runs on the io scheduler with the stored token, and results are delivered on
        // the main thread so the handlers can touch views.
        CommonUtils.applyApiConversion(service.gifts(hawkHelper.getToken(), true).
                subscribeOn(Schedulers.io())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object data) {
                        GiftsInfo giftsInfo = (GiftsInfo) data;
                        // The context is held weakly; if it has been collected, the response is
                        // dropped with no UI change.
                        if (activityRef.get() != null) {
                            giftsInfo.getGifts();
                            for (Gift g : giftsInfo.getGifts()) {
                                // The first gift of birthday type wins; later matches are not
                                // looked at.
                                if (g.getGift_type().equals(Gift.BIRTHDAY_TYPE)) {
                                    gift = g;
                                    giftId = g.getId();
                                    break;
                                }
                            }
                            // Available gifts open the navigation screen with the gift id; used,
                            // signed-up and missing gifts each disable the button and show their
                            // own string.
                            if (getGiftStatus(gift) == GIFT_STATUS_AVAILABLE) {
                                ActivityHelper.startFragmentEntryToServiceNavigation(activityRef.get(), 24383L, giftId);
                            } else if (getGiftStatus(gift) == GIFT_STATUS_USED) {
                                buttonGetGift.setEnabled(false);
                                DialogManager.showDialogMessage(getFragmentManager(),
                                        ((FragmentActivity) activityRef.get()).getResources().getString(R.string.gift_status_used));
                            } else if (getGiftStatus(gift) == GIFT_STATUS_SIGN_UP){
                                buttonGetGift.setEnabled(false);
                                DialogManager.showDialogMessage(getFragmentManager(),
                                        ((FragmentActivity) activityRef.get()).getResources().getString(R.string.gift_status_signed_up));
                            } else {
                                buttonGetGift.setEnabled(false);
                                DialogManager.showDialogMessage(getFragmentManager(),
                                        ((FragmentActivity) activityRef.get()).getResources().getString(R.string.gift_status_not_enabled));
                            }
                        }
                    }

                    @Override
                    public void onDataError(AppError error) {
                        // Shows one fixed message for every load error, whatever the error holds.
                        DialogManager.showDialogMessage(getFragmentManager(),
                                "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438");
                    }

                    @Override
                    public void hideProgressIndicator() {
                        // The progress dialog is closed here, once the subscriber signals that the
                        // request is done.
                        if (progressDialog != null) {
                            DialogManager.hideProgressDialog(progressDialog);
                        }
                    }
                });
    }

    /**
     * Example: a valid, unopened gift with a reservation gives SIGN_UP, and without one gives
     * AVAILABLE; an invalid or opened gift gives USED, and null gives NOT_AVAILABLE.
     */
    private int getGiftStatus(Gift gift) {
        if (gift != null) {
            if (gift.is_valid() && !gift.is_open()) {
                if (gift.getReservation() != null && gift.is_valid() && !gift.is_open()) {
                    return GIFT_STATUS_SIGN_UP;
                } else return GIFT_STATUS_AVAILABLE;
            } else return GIFT_STATUS_USED;
        } else {
            return GIFT_STATUS_NOT_AVAILABLE;
        }
    }

    public static Fragment getInstance(String push) {
        BirthdayPushFragment pushFragment = new BirthdayPushFragment();
        // A newly constructed fragment has no arguments, so a new Bundle is created to hold the
        // message.
        Bundle bundle = pushFragment.getArguments();
        if (bundle == null) bundle = new Bundle();
        bundle.putString(PUSH_MESSAGE, push);
        pushFragment.setArguments(bundle);
        return pushFragment;
    }

    private String initPushInfo() {
        // Returns null when no message was stored under the key.
        return getArguments().getString(PUSH_MESSAGE, null);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_birthday);
        // The text is set only when the layout contains the view; the two buttons, by contrast,
        // are used without a null check.
        if (textView != null) {
            textView.setText(HtmlCompat.fromHtml(initPushInfo()));
        }
        buttonGetGift = (NeoSansProMediumButton) rootView.findViewById(R.id.btn_get_gift);
        buttonGetGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGift();
            }
        });
        NeoSansProMediumButton btnGetDiscount = (NeoSansProMediumButton) rootView.findViewById(R.id.btn_get_discount);
        btnGetDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiscount();
            }
        });
        // A new service is obtained on each view creation with the usual network configuration.
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public boolean hidePrevFragment() {
        // Unlike the map screen, this one keeps the previous fragment visible and is not a drawer
        // element.
        return false;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_birthday_push;
    }

}

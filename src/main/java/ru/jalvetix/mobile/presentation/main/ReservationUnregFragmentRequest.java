/*
 * First step of a booking by a user without an account: it collects a name, a phone number and a
 * consent checkbox, asks the sms endpoint to send a code, then opens
 * ReservationUnregFragmentConfirm for a result under CODE_REQUEST_CODE. The name and checkbox
 * listeners enable the send button, while the phone is checked only on click and must have ten
 * digits. If the device token has not been sent yet, a token is first obtained through the
 * Firebase helper and sent with the phone. The SMS answer is kept in response and survives
 * recreation as Gson JSON in the saved state. Once the confirm screen returns RESULT_OK, the
 * answer is written to hawkHelper, this screen closes, and the name and phone go to its own
 * target.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;

public class ReservationUnregFragmentRequest extends PlaceholderFragment
{
    /**
     * onActivityResult acts only on this request code combined with RESULT_OK.
     */
    public static final int CODE_REQUEST_CODE = 444;

    /**
     * Bundle key under which response is saved as JSON.
     */
    private static final String STATE_RESPONSE = "response";

    public Button reservations;

    public ProgressDialog progressDialog;

    public CheckBox allow;

    public EditText name;

    /**
     * Null until an sms call succeeds. onActivityResult reads it after confirmation.
     */
    public Authentication response;

    public MaskedEditText phone;

    /**
     * Overlay on the phone field. Tapping it hides it and moves focus into the field, and losing
     * focus shows it again.
     */
    public View phoneMask;
    public AnalyticsEventsInterface yandexAnalytics;
    /**
     * The analytics helper is fetched once per instance and used for the send-click event.
     */
    public ReservationUnregFragmentRequest()
    {
        yandexAnalytics = FitApp.getAnalyticsHelper();
    }

    @Override
    public boolean needsShowMainMenuButton()
    {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu)
    {

    }

    @Override
    public int getFragmentLayoutId()
    {
        return R.layout.fragment_entry_to_service_unreg_request;
    }

    @Override
    public boolean hidePrevFragment()
    {
        return true;
    }

    @Override
    public void resumeFragment()
    {
    }

    @Override
    public boolean isDrawerElement()
    {
        return false;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View view) {
        // The checkbox and name listeners call activeReservations before initButtonSend assigns
        // the button, which is why that method checks for null.
        initCheckBox(view);
        initEditText(view);
        initButtonSend(view);
    }

    private void initButtonSend(View view)
    {
        reservations = (Button) view.findViewById(R.id.reservations);

        reservations.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Logged on every click, including clicks that fail the phone check and send
                // nothing.
                yandexAnalytics.onEvent(AnalyticsEvents.order_get_smscode);
                buttonSendClick();
            }
        });
    }

    private void buttonSendClick()
    {
        // getText(true) yields the digits without the mask, and exactly ten are required. Nine or
        // eleven digits show phone_error instead.
        if (phone.getText(true).length() == 10)
        {
            final String userName = name.getText().toString();
            final String userPhone = phone.getText(true).toString();
            progressDialog = DialogManager.initAndShowProgressDialog(getActivity());

            // The stored flag picks the path. With the device token already sent, the request
            // carries the stored auth token. Otherwise the Firebase token chain runs first, its
            // result is discarded, and the user is built with hawkHelper.getDeviceToken() using
            // the one-argument DataContent.
            Single.just(hawkHelper.isDeviceTokenSent()).flatMap(tokenIsSent -> {
                if(tokenIsSent)
                {
                    return sendCodeRequest(new DataContent(User.builder().withLogin(userPhone).create(), hawkHelper.getToken()));
                }else
                {
                    return FitApp.getFirebaseHelperHelper().createRequestDeviceTokenChain().map(
                            result -> new DataContent(User.builder()
                                    .withLogin(userPhone)
                                    .withDeviceToken(hawkHelper.getDeviceToken())
                                    .create()))
                    .flatMap(dataContent -> sendCodeRequest(dataContent));
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<Authentication>()
            {
                @Override
                public void hideProgressIndicator()
                {
                    if (progressDialog != null)
                        DialogManager.hideProgressDialog(progressDialog);
                }

                @Override
                public void onDataLoad(Authentication result)
                {
                    // Stored before navigating so that onActivityResult can save it after
                    // confirmation.
                    response = result;
                    reservationGetCodeSuccess(userName, userPhone);
                }

                @Override
                public void onDataError(AppError error)
                {
                    DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                }
            });
        } else
        {
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.phone_error));
        }
    }

    /**
     * Subscribing on a computation thread keeps the sms call off the main thread on both paths of
     * buttonSendClick.
     */
    private Single<Authentication> sendCodeRequest(DataContent dataContent)
    {
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).sms(dataContent)).subscribeOn(Schedulers.computation());
    }

    /**
     * Skipped if the fragment has lost its activity by the time the answer arrives. The activity
     * must implement NavigationMethod, or the cast fails.
     */
    private void reservationGetCodeSuccess(String name, String phone)
    {
        if (getActivity() != null)
        {
            ((NavigationMethod) getActivity()).startFragmentForResult(
                    this,
                    ReservationUnregFragmentConfirm.getInstance(name, phone),
                    CODE_REQUEST_CODE,
                    1);
        }
    }

    private void activeReservations()
    {
        // Listeners may call this before initButtonSend has run.
        if (reservations == null)
            return;
        // Both conditions are needed. For example, name "A" with the box unchecked leaves the
        // button disabled.
        Boolean name_length = (name.getText().length() != 0);
        Boolean allow_check = allow.isChecked();
        reservations.setEnabled((name_length && allow_check));
    }

    private void initEditText(View view)
    {
        name = (EditText) view.findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activeReservations();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phone = (MaskedEditText) view.findViewById(R.id.phone);
        phoneMask = (View) view.findViewById(R.id.phone_mask_view);
        phoneMask.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phoneMask.setVisibility(View.GONE);
                // Puts the cursor after the last typed digit in the masked text, adding the mask
                // characters before it. Example: five digits fall in the second branch, giving 11.
                // Ten digits fall in the last branch, giving 18.
                if(phone.getText(true).length() <= 3)
                {
                    phone.setSelection(phone.getText(true).length() + 4);
                }else if(phone.getText(true).length() <= 6)
                {
                    phone.setSelection(phone.getText(true).length() + 6);
                }else if(phone.getText(true).length() <= 8)
                {
                    phone.setSelection(phone.getText(true).length() + 7);
                }else
                {
                    phone.setSelection(phone.getText(true).length() + 8);
                }
                // Posted so that focus and the keyboard are requested after the current click has
                // been handled.
                phoneMask.post(new Runnable()
                {
                    public void run()
                    {
                        phone.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Bringing the overlay back on focus loss means a later tap goes through the
                // cursor placement above again.
                if(hasFocus == false)
                {
                    phoneMask.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies the shared phone setup with a grey colour after the listeners are attached.
        setupPhone();
    }

    private void initCheckBox(View view)
    {
        allow = (CheckBox) view.findViewById(R.id.auth_confirm);

        allow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                activeReservations();
            }
        });
    }


    private void setupPhone()
    {
        ActivityHelper.setupPhoneEditText(phone, ResourceHelper.getColorFromRes(R.color.grey));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Gson writes a null response as "null", which reads back as null. A screen recreated
        // before any SMS answer therefore keeps response null.
        if (savedInstanceState != null)
        {
            response = new Gson().fromJson(savedInstanceState.getString(STATE_RESPONSE), Authentication.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The SMS answer outlives a recreation of the screen while the code is being confirmed.
        outState.putString(STATE_RESPONSE, new Gson().toJson(response));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored.
        if (requestCode == CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // response was set when the SMS request succeeded, before the confirm screen was
            // opened, and is kept across a recreation.
            if (response != null)
                saveParams(response);
            // Ищем связанный фрагмент
            Fragment fragment = getTargetFragment();
            // Закрываем текущий
            getActivity().onBackPressed();
            // Возвращаем его результат в свой предыдущий и отправляем признак успешной аутентификации
            Intent intent = new Intent();
            // The name and the unmasked phone are passed under the confirm screen's keys. The
            // phone is again the ten digits without the mask.
            intent.putExtra(ReservationUnregFragmentConfirm.ARG_NAME, name.getText().toString());
            intent.putExtra(ReservationUnregFragmentConfirm.ARG_PHONE, phone.getText(true).toString());
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    /**
     * The login is always stored as the phone. The auth token and the device-token-sent flag are
     * written only when no token is stored, so an existing token is never replaced here.
     */
    public void saveParams(Authentication auth)
    {
        String phone = auth.getLogin();

        hawkHelper.setUserPhone(phone);

        if(hawkHelper.getToken() == null)
        {
            hawkHelper.setDeviceTokenSend(true);
            hawkHelper.setToken(auth.getAuth_token());
        }
    }

}

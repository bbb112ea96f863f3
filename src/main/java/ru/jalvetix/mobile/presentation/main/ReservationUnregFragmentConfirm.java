/*
 * Second step of a booking by a user without an account: it takes the code the user received,
 * sends it with the phone number from the arguments to the sessions endpoint, and on success
 * reports back to the fragment that opened it. A 120-second countdown starts when the view is
 * built. When the countdown ends, the screen closes itself, and onDestroy cancels the countdown.
 * The send button is enabled only once the code has at least four characters. Authentication flags
 * are written to hawkHelper before the opening fragment is told of the result.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class ReservationUnregFragmentConfirm extends PlaceholderFragment
{

    /**
     * Argument keys set by getInstance. The request screen also uses them as the extra keys for
     * the name and phone it passes upward.
     */
    public static final String ARG_PHONE = "arg_phone";

    public static final String ARG_NAME = "arg_name";

    public Button reservations;

    public TextView codeField;

    public TextView timer;

    /**
     * Kept so onDestroy can cancel it. Otherwise onTick or onFinish could run after the fragment
     * has lost its activity.
     */
    public CountDownTimer countdown;

    public ProgressDialog progressDialog;

    public RetrofitService retrofit;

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
        return R.layout.fragment_entry_to_service_unreg_confirm;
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
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // buttonSendClick uses this service for the sessions call, so it is set before any view is
        // wired.
        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        // initCodeField runs before initButtonSend, yet its watcher reads reservations. This works
        // because the watcher fires only on later text changes, after the button is assigned.
        initCodeField(view);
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
                buttonSendClick();
            }
        });
    }

    /**
     * Sends the code as the password and the phone as the login. Here the code is only checked for
     * being non-empty, since the four-character rule lives in the watcher that enables the button.
     * Example: code "1234" gives a User with login set to the phone argument, password "1234" and
     * type "standart".
     */
    private void buttonSendClick()
    {
        String code = codeField.getText().toString();
        String phone = getArguments().getString(ARG_PHONE);
        if (!code.isEmpty())
        {
            User user = User.builder().withLogin(phone).withPassword(code).withUserType("standart").create();
            progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
            // The request is subscribed on a computation thread and observed on the main thread,
            // so the callbacks below can touch dialogs and views.
            CommonUtils.applyApiConversion(retrofit.sessions(new DataContent(user, hawkHelper.getToken()))).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Authentication>()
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
                    // The screen may have closed (timer or back) while the request ran.
                    if (isAdded())
                        finishAuthorization();
                }

                @Override
                public void onDataError(AppError error)
                {
                    DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                }
            });
        } else
        {
            // Reached only when the field is empty.
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.valid));
        }
    }

    private void initCodeField(View view)
    {
        codeField = (TextView) view.findViewById(R.id.entry_service_code);

        codeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int cnt = codeField.getText().length();
                // Four or more characters enable sending. Deleting back to three disables it
                // again.
                reservations.setEnabled(cnt >= 4);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        timer = (TextView) view.findViewById(R.id.timer);

        // 120 seconds becomes 120000 ms in showTimer, ticking every 1000 ms.
        showTimer(120);
    }

    /**
     * Marks the user as authenticated and sets the flag to show cars afterwards. It then closes
     * this screen and hands RESULT_OK with the target request code to the target fragment. The
     * target is read first, while this fragment is still attached.
     */
    public void finishAuthorization()
    {
        hawkHelper.setUserCode(true);
        hawkHelper.setUserAuth(true);
        // Проставляем флаг, что после авторизации нужно показать свои машины
        hawkHelper.setNeedsShowCarsAfterUnregeService(true);
        // Ищем связанный фрагмент
        Fragment fragment = getTargetFragment();
        // Закрываем текущий
        getActivity().onBackPressed();
        // Возвращаем результат в предыдущий и отправляем ему признак успешной аутентификации
        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    }

    private void showTimer(int time) {
        countdown = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick shows the code_timer text followed by the remaining time as formatted
                // by DateTimeHelper.getMinutes.
                String string = getActivity().getResources().getString(R.string.code_timer) + " " + DateTimeHelper.getMinutes(millisUntilFinished);
                timer.setText(string);
            }

            public void onFinish() {
                // When the countdown expires, the screen closes the same way the back button would
                // close it.
                getActivity().onBackPressed();
            }
        };
        countdown.start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Null when the view was never built, since showTimer is the only place the countdown is
        // created.
        if (countdown != null)
            countdown.cancel();
    }

    /**
     * A fresh fragment has no arguments, so a new Bundle is made before the name and phone are
     * stored.
     */
    public static Fragment getInstance(String name, String phone)
    {
        Fragment fragment = new ReservationUnregFragmentConfirm();
        Bundle arg = fragment.getArguments();
        if (arg == null)
            arg = new Bundle();
        arg.putString(ARG_NAME, name);
        arg.putString(ARG_PHONE, phone);
        fragment.setArguments(arg);
        return fragment;
    }
}

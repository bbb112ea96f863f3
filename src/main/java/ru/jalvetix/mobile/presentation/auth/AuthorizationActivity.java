/*
 * Logs the user in with a phone number in two steps tracked by step. In step 0 the number goes to
 * the sms endpoint, after first obtaining a device token if none has been sent yet. In step 1 the
 * received code is posted as a password to the sessions endpoint. State shared with the rest of
 * the app goes through hawkHelper: the send time of the last code, the phone, the token and the
 * auth flags. After a code is sent, a Timer ticks every second showing what is left of the
 * two-minute window, and when the window runs out the screen returns to step 0.
 */
package ru.jalvetix.mobile.presentation.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;

public class AuthorizationActivity extends AppCompatActivity {

    /**
     * Fires once a second on the Timer's thread. It recomputes the remaining code time from the
     * stored send time and posts the view update to the UI thread.
     */
    public class CodeTimerTask extends TimerTask {
        public Context context;
        public boolean active;

        public CodeTimerTask(Context _context) {
            context = _context;
        }

        @Override
        public void run() {
            long cur = DateTimeHelper.getNow().getTimeInMillis();
            long start = hawkHelper.getTimeCode();
            // Active while less than two minutes have passed since the code was sent; a stored
            // send time of -1 or lower counts as no code. For example, a code sent 30000 ms ago is
            // active.
            active = cur - start < 120000L && start > -1;
            runOnUiThread(new Runnable() {
                public void run() {
                    if (active) {
                        getActivity().codeTimer.setVisibility(View.VISIBLE);
                        // Shows the remaining time as mm:ss: 120000 - 30000 = 90000 ms displays as
                        // 01:30.
                        codeTimer.setText(context.getResources().getString(R.string.code_timer) +
                                " " + dateFormat.format(120000L - (cur - start)));
                    } else {
                        // Once the window is over, the countdown stops itself and the screen drops
                        // back to phone entry.
                        getActivity().codeTimer.setVisibility(View.GONE);
                        timerTask.cancel();
                        timer.cancel();
                        initFirstStep();
                    }
                }
            });
        }

        private AuthorizationActivity getActivity() {
            return AuthorizationActivity.this;
        }
    }

    public ProgressDialog progressDialog = null;
    public MaskedEditText phone;
    public TextView authCode;
    public CheckBox authConfirm;
    public Button confirm;
    /**
     * 0 means phone entry and 1 means code entry; the confirm button does nothing for any other
     * value.
     */
    public int step = 0;
    /**
     * Set once login succeeds, so that initFirstStep keeps the stored phone.
     */
    public boolean done = false;
    /**
     * Login returned by the sms request, or the stored phone; it is sent together with the code in
     * step two.
     */
    public String loginFromServer;
    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();
    public TextView codeTimer;
    public TimerTask timerTask;
    public DateFormat dateFormat;
    public Timer timer;
    public RetrofitService service;

    public static final int AUTHORIZATION_REQUEST_CODE = 33;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        hawkHelper.clearAuth(true);
        service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

        // Order matters here. The layout must be set before the other init methods look up views.
        // The checkbox listener also uses confirm, so the setChecked call below has to come after
        // initButtonConfirm.
        initViewWithTheme();
        initAuthConfirm();
        initButtonConfirm();
        initInputPhone();

        // A phone stored from an earlier send reopens the screen straight at code entry, with the
        // countdown resumed if that code is still inside its two-minute window.
        if (hawkHelper.getUserPhone() != null) {
            phone.setText(hawkHelper.getUserPhone());
            loginFromServer = hawkHelper.getUserPhone();
            authConfirm.setChecked(true);
            phoneSendOk();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hawkHelper.clearAuth(true);
        // If the code flag is already set, this screen is skipped entirely.
        if (hawkHelper.getUserCode()) nextScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void nextScreen() {
        hawkHelper.setNeedsShowCarsAfterUnregeService(true);
        ActivityHelper.startSelectedUserCarsActivity(this);
        finish();
    }

    private void initViewWithTheme() {
        // Inflating through a cloned inflater applies the InputsLight theme to this layout only.
        ContextThemeWrapper mContext = new ContextThemeWrapper(this, R.style.InputsLight);
        View view = getLayoutInflater()
                .cloneInContext(mContext)
                .inflate(R.layout.activity_authorization, null, false);
        setContentView(view);
        // Formats durations, not clock times; UTC keeps the local offset from shifting the
        // minutes.
        dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        codeTimer = findViewById(R.id.code_timer);
        authCode = findViewById(R.id.auth_code);
    }

    private void initAuthConfirm() {
        authConfirm = findViewById(R.id.auth_confirm);
        // Confirm is enabled only while the consent box is checked.
        authConfirm.setOnCheckedChangeListener((compoundButton, b) -> confirm.setEnabled(b));
        // Tapping anywhere on the row toggles the box, and performClick also fires the listener
        // above.
        findViewById(R.id.checkbox_container).setOnClickListener(v -> authConfirm.performClick());
    }

    private void initButtonConfirm() {
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(view -> {
            switch (step) {
                case 0: {
                    refreshViewStepOne();
                    break;
                }
                case 1: {
                    refreshViewStepTwo();
                    break;
                }
            }
        });
    }

    private void initInputPhone() {
        phone = findViewById(R.id.auth_phone);
        phone.setMask("+7 (999) 999-99-99");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setPlaceholder('_');
        // Places the cursor right after "+7 (", the four fixed leading characters of the mask.
        phone.setSelection(4);
    }

    /**
     * Starts the one-second countdown only if the last code was sent less than two minutes ago,
     * and reports whether it did. The error path in step two uses false to go back to phone entry.
     */
    private boolean initTimer() {
        long lastCodeTime = hawkHelper.getTimeCode();
        long cur = DateTimeHelper.getNow().getTimeInMillis();
        // the sent code stays valid for two minutes
        if (cur - lastCodeTime < 120000L && lastCodeTime > -1) {
            timerTask = new CodeTimerTask(this);
            timer = new Timer();
            timer.schedule(timerTask, 0, 1_000);
            return true;
        }
        return false;
    }

    /**
     * Switches the view to code entry. The countdown reads the send time that sendServer stored
     * before this callback runs.
     */
    public void phoneSendOk() {
        confirm.setText(R.string.btn_confirm);
        authCode.setVisibility(View.VISIBLE);
        authCode.requestFocus();
        initTimer();
        step = step + 1;
    }

    private void refreshViewStepTwo() {
        String code = authCode.getText().toString();
        if (!code.isEmpty()) {
            // The SMS code is sent as the password for the login kept from step one.
            User body = User.builder()
                    .withLogin(loginFromServer)
                    .withPassword(code)
                    .withUserType("standart")
                    .create();
            DataContent dataContent = new DataContent(body, hawkHelper.getToken());
            progressDialog = DialogManager.initAndShowProgressDialog(this);
            // Stops the countdown while the request runs. On failure it is restarted only if the
            // code's window is still open; otherwise the user goes back to phone entry.
            cancelTimer();
            CommonUtils.applyApiConversion(service.sessions(dataContent))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void hideProgressIndicator() {
                            if (progressDialog != null) DialogManager.hideProgressDialog(progressDialog);
                        }

                        @Override
                        public void onDataLoad(Object data) {
                            Authentication auth = (Authentication) data;
                            AnalyticsHelper.initAndSendAnalyticsAction(R.string.user_authorization_category, R.string.user_not_auth_action);
                            finishAuthorization();
                        }

                        @Override
                        public void onDataError(AppError error) {
                            DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                            if (!initTimer()) {
                                initFirstStep();
                            }
                        }
                    });
        } else {
            DialogManager.showDialogMessage(getSupportFragmentManager(), getResources().getString(R.string.valid));
        }
    }

    private void refreshViewStepOne() {
        String login = phone.getText(true).toString();
        if (!login.isEmpty()) {
            progressDialog = DialogManager.initAndShowProgressDialog(this);

            // If no device token has been sent yet, a new one is requested first. The sms request
            // is built only after that chain emits, reading the token from hawkHelper at that
            // point.
            Single.just(hawkHelper.isDeviceTokenSent())
                    .flatMap(sended -> {
                        if (sended)
                            return sendServer(
                                    new DataContent(
                                            User.builder()
                                                    .withLogin(login)
                                                    .withDeviceToken(hawkHelper.getDeviceToken())
                                                    .create(),
                                            hawkHelper.getToken()
                                    )
                            );
                        else
                            return FitApp.getFirebaseHelperHelper()
                                    .createRequestDeviceTokenChain()
                                    .map(s -> new DataContent(
                                            User.builder()
                                                    .withLogin(login)
                                                    .withDeviceToken(hawkHelper.getDeviceToken())
                                                    .create(),
                                            hawkHelper.getToken()
                                    ))
                                    .flatMap(this::sendServer);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void hideProgressIndicator() {
                            DialogManager.hideProgressDialog(progressDialog);
                        }

                        @Override
                        public void onDataLoad(Object data) {
                            Authentication auth = (Authentication) data;

                            // Moves to code entry only after the server has accepted the phone.
                            phoneSendOk();
                        }

                        @Override
                        public void onDataError(AppError error) {
                            DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                        }
                    });
        } else {
            DialogManager.showDialogMessage(getSupportFragmentManager(), getResources().getString(R.string.valid));
        }
    }

    /**
     * Sends the phone to the sms endpoint. On success, still on the background thread and before
     * the subscriber sees the result, it stores the send time that opens the two-minute window and
     * saves the login and token.
     */
    private Single<Authentication> sendServer(DataContent dataContent) {
        return CommonUtils.applyApiConversion(service.sms(dataContent))
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(data -> {
                    hawkHelper.setTimeCode(DateTimeHelper.getNow().getTimeInMillis());
                    saveParams(data);
                });
    }

    private void initFirstStep() {
        step = 0;
        // Clearing the phone makes the next onCreate start at phone entry; a finished login keeps
        // it.
        if (!done) hawkHelper.setUserPhone(null);
        confirm.setText(R.string.btn_send);
        phone.requestFocus();
        authCode.setVisibility(View.GONE);
    }

    public void finishAuthorization() {
        done = true;
        // Makes onResume skip this screen on later visits.
        hawkHelper.setUserCode(true);
        hawkHelper.setUserAuth(true);
        hawkHelper.setNeedsShowCarsAfterUnregeService(true);

        yandexAnalytics.onEvent(AnalyticsEvents.auth_done);
        yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.login, true);
        yandexAnalytics.onBoolProfileAttribute(AnalyticsProfileEvents.logout, false);
        nextScreen();
    }

    private void cancelTimer() {
        // Either may be null, because initTimer creates them only when a fresh code exists.
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null)
            timer.cancel();
    }

    public void saveParams(Authentication data) {
        // The server's login replaces the typed number for step two and is stored, so a reopened
        // screen resumes at code entry.
        loginFromServer = data.getLogin();
        hawkHelper.setUserPhone(loginFromServer);

        // A token is adopted only when none is stored yet, and in that case the device token sent
        // flag is also set.
        if (hawkHelper.getToken() == null) {
            hawkHelper.setDeviceTokenSend(true);
            hawkHelper.setToken(data.getAuth_token());
        }
    }
}

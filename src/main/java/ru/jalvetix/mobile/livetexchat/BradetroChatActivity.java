/*
 * Hosts the online chat screen and keeps one process-wide chat SDK client in sBradeTro, reached
 * through static wrappers. initBradetro builds that client from API_KEY, AUTH_URL and a stored
 * token; after a successful init it saves the client id, sends the client form to a matching
 * department, reports the id to the app backend and turns SDK events into messages on the shared
 * event bus. onCreate resets the scope, registers on the bus and adds the chat fragment, or for a
 * push intent starts the SDK first; onResume binds the SDK service and onStop destroys it.
 */
package ru.jalvetix.mobile.livetexchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bradetro.capabilities.Capabilities;
import bradetro.dialog.DialogAttributes;
import bradetro.queue_service.Destination;
import bradetro.queue_service.DialogState;
import bradetro.queue_service.SendMessageResponse;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BradetroInfo;
import ru.jalvetix.mobile.domain.entities.UserBradetro;
import ru.jalvetix.mobile.livetexchat.fragments.OnlineChatFragment1;
import ru.jalvetix.mobile.livetexchat.fragments.presenters.ClientFormPresenter;
import ru.jalvetix.mobile.livetexchat.models.BaseMessage;
import ru.jalvetix.mobile.livetexchat.models.ErrorMessage1;
import ru.jalvetix.mobile.livetexchat.models.EventMessage;
import ru.jalvetix.mobile.livetexchat.utils.BusProvider;
import ru.jalvetix.mobile.livetexchat.utils.DataKeeper;

import sdk.Bradetro;
import sdk.handler.AHandler;
import sdk.handler.IInitHandler;
import sdk.handler.INotificationDialogHandler;
import sdk.models.LTDialogAttributes;
import sdk.models.LTDialogState;
import sdk.models.LTEmployee;
import sdk.models.LTFileMessage;
import sdk.models.LTHoldMessage;
import sdk.models.LTSerializableHolder;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;
import sdk.utils.FileUtils;

/**
 * Chat screen plus static access to one shared Bradetro SDK instance. All static wrappers do
 * nothing while sBradeTro is null, and their handlers are then never called.
 */
public class BradetroChatActivity extends AppCompatActivity {

    /**
     * Set true in onResume, and set false in onStop and onBackPressed.
     */
    public static boolean IS_ACTIVE;

    public static String currentConversation = "";
    /**
     * The last created instance, assigned in onCreate even when that instance then finishes at
     * once as a duplicate launcher start; this class does not clear it.
     */
    public static AppCompatActivity fa;
    /**
     * Holds activities added by pushToActivitiesStack until clearExternalActivitiesStack finishes
     * them all and empties the list.
     */
    public static List<Activity> externalActivitiesStack = new ArrayList<>();
    /**
     * Set to the Application in onCreate. initBradetro and its callbacks read it through
     * getInstance, so initBradetro needs an onCreate to have run first in this process.
     */
    public static Application instance;
    public static final String AUTH_URL_REAL = "https://authentication-service-sdk-production-1.bradetro.ru";
    public static final String API_KEY_REAL = "YOUR_BRADETRO_API_KEY";
    /**
     * Reset to the production values (or the auth URL setting) by setProductionScope in every
     * onCreate.
     */
    public static String AUTH_URL = AUTH_URL_REAL;
    public static String API_KEY = API_KEY_REAL;
    /**
     * Assigned by initBradetro, which replaces any earlier client. The destroy calls in onStop and
     * onBackPressed leave the field set.
     */
    @Nullable
    public static Bradetro sBradeTro;
    /**
     * Read once, when the class is first loaded, so FitApp must already be able to supply the
     * helper at that point; the user name and auth token are read from it later inside
     * initBradetro.
     */
    public static HawkHelper hawkHelper = FitApp.getHawkHelper();
    public Toolbar toolbar;

    public static void clearExternalActivitiesStack() {
        // Finishes every activity in the list and then empties it.
        for (Activity activity : externalActivitiesStack) {
            activity.finish();
        }
        externalActivitiesStack.clear();
    }

    /**
     * Uses the app-side DataKeeper imported here, which is a different class from
     * sdk.data.DataKeeper, the one that holds the SDK token.
     */
    public static void clearGlobal(Context context) {
        DataKeeper.dropAll(context);
    }

    public static void confirmQueueMessage(String incomeMessageId) {
        if (sBradeTro != null) {
            sBradeTro.confirm(incomeMessageId);
        }
    }

    /**
     * The handler receives the list of destinations; initBradetro uses this after a successful
     * init to pick where the client form goes.
     */
    public static void getDestinations(@NonNull AHandler<ArrayList<Destination>> destinations) {
        if (sBradeTro != null) {
            sBradeTro.getDestinations(destinations);
        }
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * from and to are handed to the SDK unchanged as the bounds of the history range.
     */
    public static void getQueueHistory(long from, long to, @NonNull AHandler<LTSerializableHolder> occuredMessages) {
        if (sBradeTro != null) {
            sBradeTro.getHistory(from, to, occuredMessages);
        }
    }

    public static void getStateQueue(@NonNull AHandler<DialogState> state) {
        if (sBradeTro != null) {
            sBradeTro.getState(state);
        }
    }

    @Nullable
    public static Bradetro getsBradeTro() {
        return sBradeTro;
    }

    /**
     * Builds a new client and starts init, then returns before init finishes. callback, when
     * given, receives true only after a successful init, once the destination lookup and the
     * backend request have been started. On init failure it is not called, and an INIT
     * ErrorMessage1 is posted instead.
     */
    public static void initBradetro(final String appId, final String deviceId, @Nullable final AHandler<Boolean> callback) {
        Log.d("polling", "initBradetro");
        // Only the queue capability is requested from the SDK.
        ArrayList<Capabilities> capabilitiesList = new ArrayList<Capabilities>() {{
            add(Capabilities.QUEUE);
        }};
        // A stored token is reused only when it is non-empty and contains the fixed marker;
        // otherwise tkn becomes null and the builder gets no usable token.
        String tkn = sdk.data.DataKeeper.restoreToken(getInstance());
        if (tkn.isEmpty() || !tkn.contains("132432")) {
            tkn = null;
        }
        // AUTH_URL reflects the jalvetix.chat.auth.url setting only after setProductionScope has
        // run, which onCreate does before any init it starts.
        sBradeTro = new Bradetro.Builder(getInstance(), API_KEY, appId)
                .addAuthUrl(AUTH_URL)
                .addDeviceId(deviceId)
                .addCapabilities(capabilitiesList)
                .addToken(tkn)
                .build();

        sBradeTro.init(new IInitHandler() {
            @Override
            public void onError(String error) {
                // On init failure nothing else in this method runs: no token is saved, no
                // destination is chosen, and no dialog handler is installed.
                postMessage(new ErrorMessage1(BaseMessage.TYPE.INIT, error));
            }

            @Override
            public void onSuccess(String clientId) {
                // Saves the client id as the token. The next initBradetro reads it back through
                // restoreToken, and onResume checks it before binding the service.
                sdk.data.DataKeeper.saveToken(getInstance(), clientId);
                // Looks for a department destination with the fixed id and sends the client form
                // there under the stored user name.
                getDestinations(new AHandler() {
                    @Override
                    public void onResultRecieved(Object result) {
                        ArrayList<Destination> cats = (ArrayList<Destination>) result;
                        if (cats != null && !cats.isEmpty()) {
                            // Only the first matching department gets the client form
                            for (Destination d : cats
                            ) {
                                // The null check and the DEPARTMENT check come first, so
                                // getDepartment is read only on entries that are departments.
                                if (d != null
                                        && d.getSetField() == Destination._Fields.DEPARTMENT
                                        && d.getDepartment().getDepartmentId().equals("130910")) {
                                    ClientFormPresenter.sendToDestination(FitApp.getContext(),d,hawkHelper.getUserName(),null);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                // Sends the Bradetro client id to the app backend together with the user's auth
                // token. Success and failure are both ignored.
                RetrofitService retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
                BradetroInfo request = new BradetroInfo();
                request.setAuth_token(hawkHelper.getToken());
                request.setUser(new UserBradetro());
                request.getUser().setBradetro_client_id(clientId);
                CommonUtils.applyApiConversion(retrofit.setBradetroClientId(request))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onDataLoad(Void value) {

                            }

                            @Override
                            public void onDataError(AppError error) {

                            }
                        });
                // Posted once the backend request has been started, not once it has completed.
                postMessage(new EventMessage(BaseMessage.TYPE.INIT, clientId));
                if (callback != null) {
                    callback.onResultRecieved(true);
                }
                // Installed only after callback has run, so this handler is not yet in place while
                // the callback executes.
                sBradeTro.setNotificationDialogHandler(new INotificationDialogHandler() {
                    @Override
                    public void receiveFileMessage(LTFileMessage file) {
                        // File messages go to the bus as RECEIVE_FILE events carrying the
                        // LTFileMessage.
                        EventMessage message = new EventMessage(BaseMessage.TYPE.RECEIVE_FILE);
                        message.putSerializable(file);
                        postMessage(message);
                    }

                    // Hold messages produce no bus event.
                    @Override
                    public void receiveHoldMessage(LTHoldMessage inmessage) {

                    }

                    @Override
                    public void receiveTextMessage(LTTextMessage inmessage) {
                        // Text messages become RECEIVE_QUEUE_MSG events carrying the
                        // LTTextMessage.
                        EventMessage message = new EventMessage(BaseMessage.TYPE.RECEIVE_QUEUE_MSG);
                        message.putSerializable(inmessage);
                        postMessage(message);
                    }

                    @Override
                    public void receiveTypingMessage(LTTypingMessage inmessage) {
                        // Typing notices carry no payload, only their type.
                        postMessage(new EventMessage(BaseMessage.TYPE.TYPING_MESSAGE));
                    }

                    @Override
                    public void updateDialogState(LTDialogState state) {
                        Log.d("double", "update dialog state");
                        // A state with no employee is treated as a closed dialog and posts CLOSE;
                        // otherwise UPDATE_STATE carries the employee.
                        if (state.getEmployee() == null) {
                            postMessage(new EventMessage(BaseMessage.TYPE.CLOSE));
                        } else {
                            EventMessage message = new EventMessage(BaseMessage.TYPE.UPDATE_STATE);
                            message.putSerializable(state.getEmployee());
                            postMessage(message);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });

    }

    /**
     * Null messages are dropped; others go to the shared bus, where objects registered through
     * BusProvider receive them.
     */
    public static void postMessage(BaseMessage message) {
        if (message != null)
            BusProvider.getInstance().post(message);
    }

    /**
     * Duplicates are allowed, so an activity added twice is finished twice by
     * clearExternalActivitiesStack.
     */
    public static void pushToActivitiesStack(Activity activity) {
        externalActivitiesStack.add(activity);
    }

    public static void requestDialogByEmployee(String id, String userId, AHandler<LTDialogState> callback) {
        if (sBradeTro != null) {
            DialogAttributes dialogAttributes = new DialogAttributes();
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Bradetro ID", userId);
            dialogAttributes.setVisible(attributes);
            new LTEmployee(id, "online", "", "", "");
        }
    }

    public static void sendFileQueue(@NonNull String path, @NonNull final AHandler<Boolean> callback) {
        if (sBradeTro != null) {
            sBradeTro.sendFile(path, callback);
        }
    }

    public static void sendFileToFileService(final @NonNull File file, final @NonNull AHandler<String> handler) {
        // The upload blocks, so it runs on its own thread. The handler is called on that thread,
        // and its onError if an IOException is thrown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The upload goes to the jalvetix.chat.upload.url system property when it is
                    // set, or to the built-in address otherwise, and the string that sendMultipart
                    // returns is passed to the handler.
                    handler.onResultRecieved(FileUtils.sendMultipart(file, System.getProperty("jalvetix.chat.upload.url", "https://file-service-0-sdk-prerelease.bradetro.ru/upload")));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.onError(e.getMessage());
                }

            }
        }).start();


    }

    public static void sendTextMessage(@NonNull String text, @NonNull AHandler<SendMessageResponse> appBradetroMessage) {
        if (sBradeTro != null) {
            sBradeTro.sendTextMessage(text, appBradetroMessage);
        }
    }

    public static void setDestination(@NonNull Destination destination, @NonNull LTDialogAttributes fields) {
        if (sBradeTro != null) {
            sBradeTro.setDestination(destination, fields);
        }
    }

    public static void setName(String name) {
        if (sBradeTro != null) {
            sBradeTro.setName(name);
        }
    }

    public static void setProductionScope() {
        API_KEY = API_KEY_REAL;
        // The setting jalvetix.chat.auth.url, when given, points the chat at another server.
        AUTH_URL = System.getProperty("jalvetix.chat.auth.url", AUTH_URL_REAL);
    }

    /**
     * Adds the chat fragment at once unless the intent carries the push action. In that case
     * isAwakenByPush has already added a fragment and started the SDK.
     */
    public void init() {
        if (!isAwakenByPush()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.bradetro_fragment_container, new OnlineChatFragment1())
                    .commit();
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Returns true after handling the push case itself, or false to let init add the fragment. The
     * app id and device id come from the app-side DataKeeper.
     */
    private boolean isAwakenByPush() {
        if (Const.PUSH_ONLINE_ACTION.equals(getIntent().getAction())) {
            String appId = DataKeeper.restoreAppId(this);
            String deviceId = DataKeeper.restoreRegId(this);
            getIntent().getStringExtra("mes");
            final OnlineChatFragment1 fragment = new OnlineChatFragment1();
            // One fragment is added at once and replaced by another once init succeeds, in the same
            // container. Both use commitAllowingStateLoss because they may run after the state is
            // saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.bradetro_fragment_container, fragment)
                    .commitAllowingStateLoss();
            // If init fails, the first fragment stays in the container and is not replaced.
            BradetroChatActivity.initBradetro(appId, deviceId, new AHandler() {
                @Override
                public void onResultRecieved(Object result) {
                    final OnlineChatFragment1 fragment = new OnlineChatFragment1();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.bradetro_fragment_container, fragment)
                            .commitAllowingStateLoss();
                }

                @Override
                public void onError(String error) {

                }
            });
            return true;
        } else return false;
    }

    @Override
    public void onBackPressed() {
        // Teardown happens before the back stack is inspected, so the SDK is destroyed and the bus
        // left even when the press only pops a fragment.
        IS_ACTIVE = false;
        if (BradetroChatActivity.getsBradeTro() != null) {
            BradetroChatActivity.getsBradeTro().destroy();
        }
        BusProvider.unregister(this);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // If the top entry is named after OnlineChatFragment1, the activity finishes instead of
        // popping it. An empty stack, or any other entry, falls through to normal back handling.
        if (count > 0) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
            String tag = entry.getName();
            if (tag != null) {
                if (tag.equals(OnlineChatFragment1.class.getName())) {
                    finish();
                    return;
                }


            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bradetro);
        initToolbar();
        setVisibilityHomeButton(true);
        // Set before init runs, because initBradetro reads getInstance().
        instance = getApplication();
        setProductionScope();
        // Registered before init, so the activity is on the bus before initBradetro can post any
        // events.
        BusProvider.register(this);
        fa = this;
        // A launcher start that lands on top of an existing task closes at once, leaving the bus
        // first because it registered just above.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            BusProvider.unregister(this);
            finish();
            return;
        }
        // Lets the window paint the status bar itself, which the colour set below needs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
        }
        init();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves the bus and finishes the activity, leaving SDK teardown to onStop; super
        // still runs, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            BusProvider.unregister(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IS_ACTIVE = true;
        // Binds only when a client exists and initBradetro has saved a token, whether in this
        // process or an earlier one.
        if (BradetroChatActivity.getsBradeTro() != null && !TextUtils.isEmpty(sdk.data.DataKeeper.restoreToken(this)))
            BradetroChatActivity.getsBradeTro().bindService();

    }

    @Override
    public void onStop() {
        // Destroys the client every time the screen stops, but the object stays in sBradeTro, so a
        // later onResume calls bindService on that same client.
        IS_ACTIVE = false;
        if (BradetroChatActivity.getsBradeTro() != null) {
            BradetroChatActivity.getsBradeTro().destroy();
        }
        super.onStop();
    }

    /**
     * Relies on initToolbar having set the support action bar; without it, getSupportActionBar
     * returns null and the next line throws.
     */
    public void setVisibilityHomeButton(Boolean visibility) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(visibility);
        actionBar.setHomeButtonEnabled(visibility);
    }
}

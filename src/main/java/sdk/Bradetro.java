package sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import bradetro.authentication_public.AuthenticationResult;
import bradetro.capabilities.Capabilities;
import bradetro.bradetro_service.BradetroService;
import bradetro.queue_service.Destination;
import bradetro.queue_service.DialogState;
import bradetro.queue_service.FileMessage;
import bradetro.queue_service.MessageAttributes;
import bradetro.queue_service.SendMessageResponse;
import bradetro.queue_service.TextMessage;

import sdk.data.DataKeeper;
import sdk.handler.AHandler;
import sdk.handler.IInitHandler;
import sdk.handler.INotificationDialogHandler;
import sdk.models.LTDestination;
import sdk.models.LTDialogAttributes;
import sdk.models.LTMessageAttributes;
import sdk.models.LTSerializableHolder;
import sdk.requests.AuthRequest;
import sdk.requests.AuthRequestWithDeviceToken;
import sdk.requests.ClientFabric;
import sdk.requests.QueueConfirmRequest;
import sdk.requests.QueueGetDestinationsRequest;
import sdk.requests.QueueGetHistoryRequest;
import sdk.requests.QueueGetStateRequest;
import sdk.requests.QueueSendMessageRequest;
import sdk.requests.QueueSetDestinationRequest;
import sdk.requests.VisitorSetNameRequest;
import sdk.service.NotificationVisitorReciever;
import sdk.service.NotificationVisitorService;

/**
 * Each request is built as an Intent and started as a service, with replies going to the handler
 * passed in. Queue requests use the endpoint saved by DataKeeper and the current token.
 */
public class Bradetro
{
    /**
     * Used both for registering DialogStateReciever in init and for the explicit broadcast sent
     * there.
     */
    public static final String ACTION_DIALOG_STATE_RECIEVE = "sdk.ACTION_DIALOG_STATE_RECIEVE";

    public ArrayList<Capabilities> mCapabilities;
    public String mAuthUrl;
    public String mSiteId;
    public String mApiKey;
    public String mDeviceId;
    public Context mContext;

    public Handler mainHandler;
    public Handler workerHandler;

    public NotificationVisitorReciever mNotificationReciever;
    public NotificationVisitorService mNotificationService;
    public INotificationDialogHandler mNotificationDialogHandler;
    /**
     * Static, so a handler set on one instance carries over to later instances and is re-attached
     * whenever the service connects.
     */
    public static INotificationDialogHandler dialogHandler;
    public String token;
    public BroadcastReceiver mDialogStateReciever;

    public Bradetro()
    {
    }

    /**
     * <p>Registers a receiver that passes visitor notifications to the given handler.</p>
     *
     * @param notificationDialogHandler Handler that receives the notifications.
     */
    private void registerNotifReciever(INotificationDialogHandler notificationDialogHandler)
    {
        // Unregistering the previous receiver first keeps exactly one NotificationVisitorReciever
        // registered, so notifications are not delivered twice.
        if (mNotificationReciever != null)
        { // * Checking is mNotificationReciever null value
            mContext.unregisterReceiver(mNotificationReciever);
        }

        mNotificationReciever = new NotificationVisitorReciever(this, notificationDialogHandler);
        // The filter action is the receiver's class name, so senders must use that exact string.
        mContext.registerReceiver(mNotificationReciever, new IntentFilter(NotificationVisitorReciever.ACTION)); // * Registering message receipt
    }

    /**
     * <p>Connection to {@link NotificationVisitorService}.</p>
     */
    public ServiceConnection svcConnection = new ServiceConnection()
    {
        /**
         * <p>Called when a connection to NotificationVisitorService has been established.</p>
         *
         * @param componentName Identifier for a particular application component.
         * @param binder Return the LocalBinder instance, which refers to the localbinder.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder)
        {
            // The cast to LocalBinder holds only for an in-process bind of this service.
            mNotificationService = ((NotificationVisitorService.LocalBinder) binder).getService();

            // Re-attaches a handler set before the bind completed, so it still gets notifications.
            if (dialogHandler != null)
            {
                setNotificationDialogHandler(dialogHandler);
            }

            // Runs on every connect, so after init's stop and a new bind the service is started
            // again.
            startNotifDialogServer();
            Log.d("tag", "service connected");
        }

        /**
         * <p>Called when a connection to NotificationVisitorService has been lost.</p>
         *
         * @param componentName Identifier for a particular application component.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            Log.d("tag", "service disconnected");
            // With the service cleared, start and stop do nothing until the next connect.
            mNotificationService = null;
        }
    };

    /**
     * <p>Builder for {@link Bradetro} instances.</p>
     */
    public static class Builder
    {
        public ArrayList<Capabilities> mCapabilities;
        public String authUrl;
        public Context mContext;
        public String mSiteId;
        public String mApiKey;
        public String mDeviceId;
        public String token;

        /**
         * <p>Creates a builder with the API key and the site ID.</p>
         *
         * @param context Context whose application context is used.
         * @param apikey Api Key.
         * @param siteId Client's sites Identification.
         */
        public Builder(Context context, String apikey, String siteId)
        {
            // The application context is kept, so neither the builder nor Bradetro holds an
            // Activity.
            mContext = context.getApplicationContext();
            this.mApiKey = apikey;
            this.mSiteId = siteId;
        }

        /**
         * <p>Sets the device ID.</p>
         *
         * @param deviceId Device ID.
         */
        public Builder addDeviceId(String deviceId)
        {
            this.mDeviceId = deviceId;

            return this;
        }

        /**
         * <p>Sets the authentication URL.</p>
         *
         * @param authUrl Authentication URL.
         */
        public Builder addAuthUrl(String authUrl)
        {
            this.authUrl = authUrl;
            return this;
        }

        /**
         * <p>Add Capabilities to specific client ID.</p>
         *
         * @param capabilities Client's sites Capabilities.
         */
        public Builder addCapabilities(ArrayList<Capabilities> capabilities)
        {
            this.mCapabilities = capabilities;
            return this;
        }

        /**
         * <p>Add token to specific client ID.</p>
         *
         * @param token Client's token.
         */
        public Builder addToken(String token)
        {
            this.token = token;
            return this;
        }

        /**
         * Fields left unset are passed as null. A null token is later replaced in init by the
         * stored one.
         */
        public Bradetro build()
        {
            return new Bradetro(mContext, mApiKey, mSiteId, mDeviceId, authUrl, mCapabilities, token);
        }
    }

    /**
     * <p>Registers the dialog state receiver and starts authentication.</p>
     *
     * @param handler Implementing {@link IInitHandler} class receives the token or the error.
     */
    public void init(final IInitHandler handler)
    {
        // Stops a running service before re-authenticating. It starts again once the bind after
        // authentication connects.
        stopNotifDialogServer();

        if (mDialogStateReciever == null)
            mDialogStateReciever = new DialogStateReciever(this);

        // Registered on every init. The broadcast names DialogStateReciever explicitly, so it is
        // delivered as an explicit broadcast.
        mContext.registerReceiver(mDialogStateReciever, new IntentFilter(ACTION_DIALOG_STATE_RECIEVE)); // * Register message receipt
        Intent intent = new Intent(ACTION_DIALOG_STATE_RECIEVE);
        intent.setClass(mContext, DialogStateReciever.class);
        mContext.sendBroadcast(intent);

        // An explicit token wins; otherwise the one saved by DataKeeper is reused.
        if (token == null)
            token = DataKeeper.restoreToken(mContext);

        // Without a device ID, plain authentication is used; with one, the device-token variant.
        // Both results go through processAuthenticationResult.
        if (TextUtils.isEmpty(mDeviceId))
        {
            AuthRequest authRequest = new AuthRequest(mSiteId, mApiKey, token, mAuthUrl, mCapabilities);
            Intent i = authRequest.buildIntent(mContext, new AHandler<AuthenticationResult>()
            {
                @Override
                public void onResultRecieved(AuthenticationResult result)
                {
                    Bradetro.this.processAuthenticationResult(result, handler);
                }


                @Override
                public void onError(String error)
                {
                    // On error nothing is bound. With a null handler, the error is dropped
                    // silently.
                    if (handler != null)
                    {
                        handler.onError(error);
                    }
                }
            });

            startRequest(mContext, i);
        }
        else
        {
            AuthRequestWithDeviceToken authRequest = new AuthRequestWithDeviceToken(mCapabilities, mSiteId, token, mApiKey, mDeviceId, mAuthUrl);
            Intent i = authRequest.buildIntent(mContext, new AHandler<AuthenticationResult>()
            {
                @Override
                public void onResultRecieved(AuthenticationResult result)
                {
                    Bradetro.this.processAuthenticationResult(result, handler);
                }

                @Override
                public void onError(String error)
                {
                    if (handler != null)
                    {
                        handler.onError(error);
                    }
                }
            });

            startRequest(mContext, i);
        }
    }

    /**
     * <p>Stores the token and endpoints from the authentication result and binds the notification service.</p>
     *
     * @param result Authentication result, may be null.
     * @param handler Implementing {@link IInitHandler} class receives the token.
     */
    private void processAuthenticationResult(AuthenticationResult result, IInitHandler handler)
    {
        // A null result leaves the saved endpoints unchanged and sets the token to "". The handler
        // still gets onSuccess and the service is still bound.
        if (result != null)
        {
            this.token = result.getToken();
            DataKeeper.saveEndpoints(mContext, result.getServices());
        }
        else
        {
            token = "";
        }

        if (handler != null)
        {
            handler.onSuccess(token);
        }
        // The bind happens only after authentication returns a result, on both the null and
        // non-null paths.
        bindService();
    }

    /**
     * <p>Stops and unbinds the notification service and unregisters the receivers.</p>
     */
    public void destroy()
    {
        // The service is stopped before it is unbound, and receivers are removed last.
        ClientFabric.clear();
        if (workerHandler != null)
            workerHandler.getLooper().quit();
        stopNotifDialogServer();
        unbindService();
        unregisterNotifReciever();
        try
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Ignoring it lets destroy run before init or twice; the field is cleared
            // only on success.
            mContext.unregisterReceiver(mDialogStateReciever);
            mDialogStateReciever = null;
        }
        catch (IllegalArgumentException ignore)
        {

        }
    }

    /**
     * <p>Unregisters the notification receiver.</p>
     */
    private void removeNotificationDialogHandler()
    {
        mContext.unregisterReceiver(mNotificationReciever);
    }

    /**
     * <p>Sets the handler for visitor notifications and registers the notification receiver.</p>
     *
     * @param dialogHandler Handler that receives the notifications.
     */
    public void setNotificationDialogHandler(INotificationDialogHandler dialogHandler)
    {
        // Stored statically before registering, so onServiceConnected can re-attach it later.
        Bradetro.dialogHandler = dialogHandler;
        registerNotifReciever(dialogHandler);
    }

    /**
     * <p>Starts the notification dialog service if it is bound.</p>
     */
    public void startNotifDialogServer()
    {
        if (mNotificationService != null)
        {
            mNotificationService.start();
        }
    }

    /**
     * <p>Stops service work.</p>
     */
    private void stopNotifDialogServer()
    {
        if (mNotificationService != null)
        {
            mNotificationService.stop();
        }
    }

    /**
     * <p>Unregisters the notification receiver if it is registered.</p>
     */
    private void unregisterNotifReciever()
    {
        // Cleared after unregistering, so a repeated call or registerNotifReciever does not
        // unregister the same receiver again.
        if (mNotificationReciever != null)
        {
            mContext.unregisterReceiver(mNotificationReciever);
            mNotificationReciever = null;
        }
    }

    /**
     * <p>Binds {@link NotificationVisitorService}.</p>
     */
    public void bindService()
    {
        Intent intent = new Intent(mContext, NotificationVisitorService.class);
        // BIND_AUTO_CREATE creates the service if needed; onServiceConnected then starts it.
        mContext.bindService(intent, svcConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * <p>Unbinds {@link NotificationVisitorService}.</p>
     */
    public void unbindService()
    {
        try
        {
            Log.d("tag", "try to unbind");
            // unbindService throws IllegalArgumentException when not bound. That is logged and
            // ignored, so unbinding twice is harmless.
            mContext.unbindService(svcConnection);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * <p>Confirms a message.</p>
     *
     * @param msgId Message identification.
     */
    public void confirm(String msgId)
    {
        // A null handler means no result callback for the confirmation.
        Intent intent = new QueueConfirmRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token, msgId).buildIntent(mContext, null);
        startRequest(mContext, intent);
    }

    /**
     * <p>Getting list of destinations.</p>
     *
     * @param handler Implementing {@link AHandler} class is using for getting data.
     */
    public void getDestinations(AHandler<ArrayList<Destination>> handler)
    {
        Intent intent = new QueueGetDestinationsRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token).buildIntent(mContext, handler);
        startRequest(mContext, intent);
    }

    /**
     * <p>Getting dialog history.</p>
     *
     * @param from First history request parameter.
     * @param to Second history request parameter.
     * @param handler Implementing {@link AHandler} class is using for getting data.
     */
    public void getHistory(long from, long to, AHandler<LTSerializableHolder> handler)
    {
        // from and to are passed unchanged to the history request.
        Intent intent = new QueueGetHistoryRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token, from, to).buildIntent(mContext, handler);
        startRequest(mContext, intent);
    }

    /**
     * <p>Getting current dialog state.</p>
     *
     * @param handler Implementing {@link AHandler} class receives the {@link DialogState}.
     */
    public void getState(AHandler<DialogState> handler)
    {
        Intent intent = new QueueGetStateRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token).buildIntent(mContext, handler);
        startRequest(mContext, intent);
    }

    /**
     * <p>Sends text message.</p>
     *
     * @param text Message text.
     * @param handler Implementing {@link AHandler} class is using for getting data.
     */
    public void sendTextMessage(String text, AHandler<SendMessageResponse> handler)
    {
        MessageAttributes messageAttributes = new MessageAttributes();
        // The send time in milliseconds, as a string, goes with the text. Two messages sent in the
        // same millisecond get the same value.
        TextMessage textMessage = new TextMessage(text, String.valueOf(System.currentTimeMillis()));
        messageAttributes.setText(textMessage);

        Intent intent = new QueueSendMessageRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token, new LTMessageAttributes(messageAttributes)).buildIntent(mContext, handler);
        startRequest(mContext, intent);
    }

    /**
     * <p>Sends a file message.</p>
     *
     * @param url File location.
     * @param handler Implementing {@link AHandler} class is using for getting data.
     */
    public void sendFile(String url, AHandler<Boolean> handler)
    {
        // The url is sent as is; the file is not uploaded here.
        FileMessage fileMessage = new FileMessage(url, String.valueOf(System.currentTimeMillis()));
        MessageAttributes messageAttributes = new MessageAttributes();
        messageAttributes.setFile(fileMessage);

        Intent intent = new QueueSendMessageRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token, new LTMessageAttributes(messageAttributes)).buildIntent(mContext, handler);
        startRequest(mContext, intent);
    }

    /**
     * <p>Starts the service for the request intent.</p>
     *
     * @param context Context used to start the service.
     * @param i Request intent.
     */
    public void startRequest(Context context, Intent i)
    {
        context.startService(i);
    }

    /**
     * <p>Sets visitors name.</p>
     *
     * @param name Visitor name.
     */
    public void setName(String name)
    {
        // Uses the VISITOR endpoint instead of QUEUE, and no token is passed.
        VisitorSetNameRequest visitorSetNameRequest = new VisitorSetNameRequest(name, DataKeeper.restoreEndpoint(mContext, BradetroService.VISITOR));
        Intent i = visitorSetNameRequest.buildIntent(mContext, null);
        startRequest(mContext, i);
    }

    /**
     * <p>Sets the dialog destination.</p>
     *
     * @param destination Destination info.
     * @param dialogAttributes Dialog info.
     */
    public void setDestination(Destination destination, LTDialogAttributes dialogAttributes)
    {
        QueueSetDestinationRequest queueSetDestinationRequest = new QueueSetDestinationRequest(DataKeeper.restoreEndpoint(mContext, BradetroService.QUEUE), token, new LTDestination(destination), dialogAttributes);
        Intent i = queueSetDestinationRequest.buildIntent(mContext, null);
        startRequest(mContext, i);
    }

    /**
     * <p>Generates new Bradetro instance. Stored data is dropped when the site ID changes.</p>
     *
     * @param context Context whose application context is used.
     * @param apikey Api Key.
     * @param siteId Client's sites Identification.
     * @param deviceId Device ID.
     * @param authUrl Authentication URL.
     * @param capabilities Client's Capabilities.
     * @param token Visitor Token.
     */
    public Bradetro(Context context, String apikey, String siteId, String deviceId, String authUrl, ArrayList<Capabilities> capabilities, String token)
    {
        this.token = token;
        mSiteId = siteId;
        mContext = context.getApplicationContext();
        mDeviceId = deviceId;
        mCapabilities = capabilities;
        mAuthUrl = authUrl;

        // All DataKeeper data is dropped when the stored site ID differs from the new one, and the
        // new ID is then saved.
        String oldSiteId = DataKeeper.restoreApplicationId(mContext);
        if (!oldSiteId.equals(siteId))
        {
            DataKeeper.dropData(mContext);
            DataKeeper.saveApplicationId(mContext, siteId);
        }

        mApiKey = apikey;
        // Handler() binds to the calling thread's looper, so this constructor must run on a thread
        // with a looper, normally the main thread.
        mainHandler = new Handler();
        // Each instance starts its own background thread, and workerHandler posts work to it.
        HandlerThread handlerThread = new HandlerThread("");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }
}

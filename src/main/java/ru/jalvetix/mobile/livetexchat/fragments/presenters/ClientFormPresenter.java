package ru.jalvetix.mobile.livetexchat.fragments.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.rx.bradetro.fragments.presenters.DestinationsReceivedRunnable;

import bradetro.queue_service.Destination;

import ru.jalvetix.mobile.livetexchat.BradetroChatActivity;
import ru.jalvetix.mobile.livetexchat.fragments.callbacks.ClientFormCallback;

import sdk.handler.AHandler;
import sdk.models.LTDialogAttributes;

/**
 * The client form: who the visitor is and which destination the dialog goes to.
 */
public class ClientFormPresenter {

    public static final String KEY_DESTINATIONS = "destinations";
    public static final String KEY_VALUE = "value";

    public ClientFormCallback callback;

    public ClientFormPresenter(ClientFormCallback callback) {
        this.callback = callback;
    }

    public ClientFormCallback getCallback() {
        return callback;
    }

    /**
     * Sends the visitor's name (when known) and puts the dialog in the destination's queue with the
     * given visible attributes (none when null).
     */
    public static void sendToDestination(Context context, Destination destination, String name, HashMap<String, String> attributes) {
        if (!TextUtils.isEmpty(name)) {
            BradetroChatActivity.setName(name);
        }
        BradetroChatActivity.setDestination(destination, new LTDialogAttributes(attributes != null ? attributes : new HashMap<String, String>()));
    }

    public static void putDestinations(Map map, List destinations) {
        map.put(KEY_DESTINATIONS, destinations);
    }

    public static void putOptionalValue(Map map, Optional value) {
        if (value.isPresent()) {
            map.put(KEY_VALUE, value.get());
        }
    }

    /**
     * One getDestinations request of this presenter.
     */
    public class DestinationsRequest {
        public final ClientFormPresenter presenter = ClientFormPresenter.this;

        /**
         * Hands the destinations to the presenter's callback on the main thread. After an error the
         * SDK also delivers a null result, which the callback gets as "no departments".
         */
        public class ResultCallback extends AHandler<ArrayList<Destination>> {
            public final DestinationsRequest outer = DestinationsRequest.this;

            @Override
            public void onResultRecieved(ArrayList<Destination> result) {
                new Handler(Looper.getMainLooper()).post(new DestinationsReceivedRunnable(this, result));
            }

            @Override
            public void onError(String error) {
            }
        }
    }
}

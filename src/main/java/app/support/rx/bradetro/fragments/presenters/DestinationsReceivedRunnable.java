/*
 * A Runnable that reports a destinations list to the client-form callback, reached through
 * resultCallback.outer.presenter and cast to ClientFormCallback, choosing onDepartmentsEmpty for a
 * null or empty list and onDestinationsReceived otherwise.
 */
package app.support.rx.bradetro.fragments.presenters;

import java.util.ArrayList;

import ru.jalvetix.mobile.livetexchat.fragments.callbacks.ClientFormCallback;
import ru.jalvetix.mobile.livetexchat.fragments.presenters.ClientFormPresenter;

public class DestinationsReceivedRunnable implements Runnable {
    public final ClientFormPresenter.DestinationsRequest.ResultCallback resultCallback;
    public final ArrayList destinations;

    public DestinationsReceivedRunnable(ClientFormPresenter.DestinationsRequest.ResultCallback resultCallback, ArrayList list) {
        this.resultCallback = resultCallback;
        destinations = list;
    }

    @Override
    public void run() {
        // An absent or empty list is reported as "no departments".
        if (destinations == null || destinations.size() == 0) {
            ((ClientFormCallback) resultCallback.outer.presenter.getCallback()).onDepartmentsEmpty();
            // Returning here keeps an empty result from also reaching onDestinationsReceived; a
            // list of size 0 triggers only the empty callback.
            return;
        }
        ((ClientFormCallback) resultCallback.outer.presenter.getCallback()).onDestinationsReceived(destinations);
    }
}

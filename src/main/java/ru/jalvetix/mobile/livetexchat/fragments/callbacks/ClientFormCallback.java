/*
 * Receives the results of the form's destination request: a list of destinations, or a call when
 * there are none.
 */
package ru.jalvetix.mobile.livetexchat.fragments.callbacks;

import java.util.ArrayList;

/**
 * The view of ClientFormPresenter.
 */
public interface ClientFormCallback {

    void onDepartmentsEmpty();

    void onDestinationsReceived(ArrayList destinations);
}

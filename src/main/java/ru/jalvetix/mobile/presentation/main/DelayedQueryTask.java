/*
 * Timer task SearchQueryListener schedules INPUT_SEARCH_DELAY_MS after an accepted query change;
 * from the timer thread it posts QueryApplyRunnable to the UI thread, or drops it without an
 * activity.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;

import java.util.TimerTask;

public class DelayedQueryTask extends TimerTask {
    public final SearchQueryListener listener;
    public final String query;

    public DelayedQueryTask(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        Activity activity = listener.runnable.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new QueryApplyRunnable(this));
        }
    }
}

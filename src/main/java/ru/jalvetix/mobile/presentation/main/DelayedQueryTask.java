package ru.jalvetix.mobile.presentation.main;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and passes the query to the UI thread.
 */
public class DelayedQueryTask extends TimerTask {
    public final SearchQueryListener listener;
    public final String query;

    public DelayedQueryTask(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // Skipped once the fragment has no activity.
        if (listener.runnable.fragment.getActivity() != null) {
            listener.runnable.fragment.getActivity().runOnUiThread(new QueryApplyRunnable(this));
        }
    }
}

/*
 * Timer task carrying a text for ClearQueryApplyRunnable; from the timer thread it posts that
 * runnable to the UI thread, or drops it when the fragment has no activity.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;

import java.util.TimerTask;

public class ClearQueryTask extends TimerTask {
    public final SearchQueryListener listener;
    public final String text;

    public ClearQueryTask(SearchQueryListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        Activity activity = listener.runnable.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ClearQueryApplyRunnable(this));
        }
    }
}

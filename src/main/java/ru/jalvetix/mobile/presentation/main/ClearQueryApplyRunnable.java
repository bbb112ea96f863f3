/*
 * Runs on the UI thread for a ClearQueryTask: puts the task's text into the fragment adapter's
 * query and refreshes the list, unless no adapter exists yet.
 */
package ru.jalvetix.mobile.presentation.main;

public class ClearQueryApplyRunnable implements Runnable {
    public final ClearQueryTask task;

    public ClearQueryApplyRunnable(ClearQueryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener.runnable.fragment.adapter != null) {
            task.listener.runnable.fragment.adapter.setQuery(task.text);
            task.listener.runnable.fragment.adapter.notifyDataSetChanged();
        }
    }
}

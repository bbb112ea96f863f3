/*
 * Runs on the UI thread after a DelayedQueryTask fires: sets the task's query on the fragment's
 * adapter and refreshes the list, if the adapter exists.
 */
package ru.jalvetix.mobile.presentation.main;

public class QueryApplyRunnable implements Runnable {
    public final DelayedQueryTask task;

    public QueryApplyRunnable(DelayedQueryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener.runnable.fragment.adapter != null) {
            task.listener.runnable.fragment.adapter.setQuery(task.query);
            task.listener.runnable.fragment.adapter.notifyDataSetChanged();
        }
    }
}

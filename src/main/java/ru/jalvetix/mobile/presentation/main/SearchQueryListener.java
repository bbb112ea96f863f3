/*
 * Debounces SearchView typing for ServiceChooseFragment: each accepted change cancels the
 * fragment's inputTimer and schedules a new DelayedQueryTask on a fresh Timer, so only the last
 * text typed within INPUT_SEARCH_DELAY_MS reaches the adapter. A submit applies its query to the
 * adapter at once.
 */
package ru.jalvetix.mobile.presentation.main;

import androidx.appcompat.widget.SearchView;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchViewListenerRunnable runnable;

    public SearchQueryListener(SearchViewListenerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Accepted texts are empty or at least MIN_QUERY_LENGTH long: with 3, "ab" schedules
        // nothing and the previous filter stays, while "abc" or an emptied field schedules an
        // update.
        if (newText != null && (newText.length() == 0 || newText.length() >= ServiceChooseFragment.MIN_QUERY_LENGTH)) {
            if (runnable.fragment.inputTimer != null) {
                runnable.fragment.inputTimer.cancel();
            }
            runnable.fragment.inputTimer = new Timer();
            runnable.fragment.inputTimer.schedule(new DelayedQueryTask(this, newText), ServiceChooseFragment.INPUT_SEARCH_DELAY_MS);
        } else if (newText != null && (newText.isEmpty()) && runnable.fragment.getArguments().getString(ServiceChooseFragment.QUERY, null) != null) {
            if (runnable.fragment.inputTimer != null) {
                runnable.fragment.inputTimer.cancel();
            }
            runnable.fragment.inputTimer = new Timer();
            runnable.fragment.inputTimer.schedule(new ClearQueryTask(this, newText), ServiceChooseFragment.INPUT_SEARCH_DELAY_MS);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (runnable.fragment.adapter != null) {
            runnable.fragment.adapter.setQuery(query);
            runnable.fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}

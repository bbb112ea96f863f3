/*
 * Posted to the SearchView by the fragment's initSearch; when run, it attaches a new
 * SearchQueryListener that reaches the fragment through this object.
 */
package ru.jalvetix.mobile.presentation.main;

public class SearchViewListenerRunnable implements Runnable {
    public final ServiceChooseFragment fragment;

    public SearchViewListenerRunnable(ServiceChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}

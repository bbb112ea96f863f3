package ru.jalvetix.mobile.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

/**
 * Helper for endless scrolling in a RecyclerView
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below the current scroll position
    // before loading more.
    public int visibleThreshold = 5;
    // The current offset index of data you have loaded
    public int currentPage = 1;
    // The total number of items in the dataset after the last load
    public int previousTotalItemCount = 0;
    // The layout manager to use (e.g. LinearLayout)
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Used as the Picasso tag, so only requests tagged with this context are paused or resumed.
     */
    public Context context;
    // Sets the starting page index
    public int startingPageIndex = 1;

    /**
     * Starts as true so that the first non-empty item count is taken as the first page finishing
     * its load.
     */
    public boolean loading = true;

    public RecyclerViewScrollListener listener;

    /**
     * Reports the scroll direction to the screen that uses the list.
     */
    public interface RecyclerViewScrollListener{

        void onUpScroll(int firstVisibleItem);

        void onDownScroll();

    }

    public void setListener(RecyclerViewScrollListener listener) {
        this.listener = listener;
    }

    public EndlessScrollListener(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    /**
     * Leaves out the trailing extra row, so it does not count as loaded data.
     */
    private int getItemCount(int loaded) {
        return hasExtraLine() ? loaded - 1 : loaded;
    }

    /**
     * Return true when the adapter adds one row that is not data.
     */
    public boolean hasExtraLine() {
        return false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int loadedItemCount = getItemCount(layoutManager.getItemCount());
        // The layout manager must be a LinearLayoutManager or a subclass, or this cast throws.
        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        // If the item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (loadedItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = loadedItemCount;
            // An empty list resets paging, so the next non-empty set counts as the first page
            // again.
            if (loadedItemCount == 0) {
                loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (loadedItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = loadedItemCount;
            currentPage++;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (loadedItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)) {
            loadMore();
        }

        if (listener != null) {
            // A dy of zero, as in a layout pass, notifies no one.
            if (dy > 0) {
                listener.onDownScroll();
            } else if (dy < 0) {
                listener.onUpScroll(firstVisibleItemPosition);
            }
        }
    }

    public void loadMore() {
        onLoadMore(currentPage);
        // Set after onLoadMore, so a load that finishes at once still leaves one pending state
        // until the next onScrolled.
        loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page);

    /**
     * Pauses image loading while the list is settling
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        final Picasso picasso = Picasso.get();
        // Loading keeps going while idle or while the finger drags, and pauses only while a fling
        // settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            picasso.resumeTag(context);
        } else {
            picasso.pauseTag(context);
        }
    }
}

/*
 * Picasso callback tied to one row. It remembers the adapter, holder and position so that a
 * finished load can switch the row from spinner to clear button and arm deletion for that
 * position.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.View;

import com.squareup.picasso.Callback;

public class PhotoLoadCallback implements Callback {
    public final PhotoAdapter.PhotoViewHolder viewHolder;
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoLoadCallback(PhotoAdapter photoAdapter, PhotoAdapter.PhotoViewHolder photoViewHolder, int position) {
        this.adapter = photoAdapter;
        this.viewHolder = photoViewHolder;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.clearButton.setVisibility(View.VISIBLE);
        viewHolder.clearButton.setOnClickListener(new PhotoDeleteClickListener(PhotoLoadCallback.this));
    }

    @Override
    public void onError(Exception e) {
        // ignore
    }
}
